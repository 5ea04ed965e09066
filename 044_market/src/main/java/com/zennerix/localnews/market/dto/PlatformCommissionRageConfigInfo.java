package com.zennerix.localnews.market.dto;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 平台佣金比例
 */
@Data
public class PlatformCommissionRageConfigInfo {

    /**
     * 购买会员收取的费率
     */
    private BigDecimal vipPurchaseRate;

    /**
     * 购买商品的费率
     */
    private BigDecimal purchaseRate;

    /**
     * 小达人返佣
     */
    private BigDecimal smallTalentCommissionRate;

    /**
     * 中达人返佣
     */
    private BigDecimal midTalentCommissionRate;

    /**
     * 大达人返佣
     */
    private BigDecimal bigTalentCommissionRate;

    /**
     * 达人上级返佣
     */
    private BigDecimal talentParentCommissionRate;

    /**
     * 达人上上级返佣比例
     */
    private BigDecimal talentGrandparentCommissionRate;

}
