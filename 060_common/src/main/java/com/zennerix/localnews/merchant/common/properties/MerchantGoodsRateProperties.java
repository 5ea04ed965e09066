/*
 * Holds merchant commission rates and rebate multipliers bound from the merchant.goods.rate prefix
 * as a Spring bean. Only the values are stored here; nothing checks their ranges or how they
 * relate to each other.
 */
package com.zennerix.localnews.merchant.common.properties;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@ConfigurationProperties("merchant.goods.rate")
@Component
public class MerchantGoodsRateProperties {
    /**
     * 商品购买后商家分成比例
     */
    @Deprecated
    private BigDecimal vipRate = BigDecimal.ZERO;
    /**
     * Share rates default to zero, so any split not configured under merchant.goods.rate counts
     * for nothing until it is set.
     */
    private BigDecimal vipUserRate = BigDecimal.ZERO;
    private BigDecimal  userRate = BigDecimal.ZERO;

    /**
     * 商品购买后一级粉丝分成比例
     */
    private BigDecimal vipUserInviteRate = BigDecimal.ZERO;
    private BigDecimal userInviteRate = BigDecimal.ZERO;
    /**
     * 商品购买后二级粉丝分成比例
     */
    private BigDecimal vipUserTwoInviteRate = BigDecimal.ZERO;
    private BigDecimal userTwoInviteRate = BigDecimal.ZERO;
    /**
     * 商品成交点金条分成比例
     */
    private BigDecimal serviceRate = new BigDecimal("0.006");

    /**
     * VIP 推手优惠
     */
    private BigDecimal vipRebate = new BigDecimal("0.95");
    /**
     * Rebates are fractions, so 0.8 means 80 percent. No validation runs, so values above 1 or
     * below 0 are accepted as given.
     */
    private BigDecimal profitRebate = new BigDecimal("0.8");
    private BigDecimal teamCommissionRebate = new BigDecimal("0.2");
    private BigDecimal bigTalentRebate = new BigDecimal("0.4");
    private BigDecimal midTalentRebate = new BigDecimal("0.3");
    private BigDecimal smallTalentRebate = new BigDecimal("0.3");
}
