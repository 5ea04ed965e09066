/*
 * Body posted by UserAccountFeignService.addGold. gold is an Integer, so amounts are whole units.
 */
package com.zennerix.localnews.market.param;

import lombok.Data;

/**
 * 修改用户金币（小红花）账户的参数，与用户模块的 AccountGoldParam 一致
 */
@Data
public class GoldAccountParam {
    private Long userId;
    /** USABLE_GOLD / TEMP_GOLD / CONSUME_GOLD */
    private String goldType;
    private Boolean addTotal;
    /** 负数为扣减 */
    private Integer gold;
    private String goldFlowType;
    private String content;
    private Long relationId;
}
