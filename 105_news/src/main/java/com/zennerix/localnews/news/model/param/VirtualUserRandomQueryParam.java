/*
 * Collects the filters for drawing a random set of 马甲号 users: how many, type, sex, delivery type,
 * areas to match and user ids to leave out.
 */
package com.zennerix.localnews.news.model.param;

import java.util.List;

import lombok.Data;

/**
 * It has no Swagger or validation annotations, so every field may be null.
 */
@Data
public class VirtualUserRandomQueryParam {

    /**
     * 数量
     */
    private Integer num;

    /**
     * 类型
     */
    private Byte type;

    /**
     * 排除的马甲号用户id
     */
    private List<Long> exitUserId;

    /**
     * 区域编码
     */
    private String areaCode;

    /**
     * 投放类型
     */
    private Integer deliveryType;

    /**
     * 包含的区域编码
     */
    private List<String> includeAreaCodes;

    /**
     * 性别
     */
    private Integer sex;
}
