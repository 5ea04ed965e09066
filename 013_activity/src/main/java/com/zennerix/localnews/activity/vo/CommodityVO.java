/*
 * Stores one prize, with its category byte, the merchant that owns it and the remaining stock in
 * num.
 */
package com.zennerix.localnews.activity.vo;

import java.util.Date;
import lombok.Data;

/**
 * 奖品(b_commodity)
 */
@Data
public class CommodityVO {

    private Long id;

    private String name;

    /** CommodityCategoryEnum.type */
    private Byte category;

    private Long merchantId;

    /** 库存 */
    private Integer num;

    private Date createTime;
}
