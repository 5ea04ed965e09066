/*
 * Holds criteria for a random query of editor or alias users: count, excluded ids, area, delivery
 * type, cross-city area codes and sex.
 */
package com.zennerix.localnews.admin.param;

import java.util.List;

import lombok.Data;

@Data
public class VirtualUserRandomQueryParam {

    private Integer num;
    /**
     * 小编 1 马甲 0
     */
    private Byte type;
    /**
     * 检索排除的id
     */
    private List<Long> exitUserId;
    /**
     * 代表地区
     */
    private String areaCode;

    /**
     * 投放类型   1 同城投放 2 跨城投放
     */
    private Integer deliveryType;

    /**
     * 跨城投放包含城市
     */
    private List<String> includeAreaCodes;

    /**
     * 性别
     */
    private Integer sex;
}
