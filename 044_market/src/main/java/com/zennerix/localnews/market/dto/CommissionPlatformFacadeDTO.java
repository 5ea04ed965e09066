package com.zennerix.localnews.market.dto;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 佣金类型为自定义时的参数信息
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class CommissionPlatformFacadeDTO {
    /**
     * 商品ID
     */
    private Long goodsId;

    /**
     * vip会员价/元
     */
    private BigDecimal vipPurchasePrice;

    /**
     * 原价/元
     */
    private BigDecimal purchasePrice;

    /**
     * 付款佣金--小达人
     */
    private BigDecimal smallTalentCommission;

    /**
     * 付款佣金--中达人
     */
    private BigDecimal midTalentCommission;

    /**
     * 付款佣金--大达人
     */
    private BigDecimal bigTalentCommission;

    /**
     * 付款佣金--直推
     */
    private BigDecimal talentParentCommission;

    /**
     * 付款佣金--间推
     */
    private BigDecimal talentGrandparentCommission;

    /**
     * 佣金率信息
     */
    private PlatformCommissionRageConfigInfo platformCommissionRageConfigInfo;

    /**
     * 佣金方案类型
     */
    private Byte commissionType;
    /**
     * 应用标识
     */
    private String srcApp;
}
