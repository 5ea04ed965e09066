package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * Lombok request carrying one content item keyed by area code and Integer type.
 */
@Data
public class LocationRelationParam {

    /**
     * 修改时必传
     */
    private Long id;

    /**
     * 地区编码
     */
    private String code;

    /**
     * 类型 3:VIP分享文案配置
     */
    private Integer type;

    /**
     * The text stored for that area code and type.
     */
    private String content;
}
