/*
 * Stores one prize redemption code, tied to its commodity and flagged once it has been used.
 */
package com.zennerix.localnews.activity.vo;

import lombok.Data;

/**
 * 奖品兑奖码(b_commodity_code)
 */
@Data
public class CommodityCode {

    private Long id;

    private Long commodityId;

    private String code;

    /** 0 未使用，1 已使用 */
    private Byte used;
}
