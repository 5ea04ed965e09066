/*
 * Mutable carrier for one merchant account operation, holding the user, merchant, order and
 * related-item references, several BigDecimal money amounts and the action kind, with
 * Lombok-generated accessors.
 */
package com.zennerix.localnews.market.param;

import com.zennerix.localnews.enums.MerchantBossAccountActionEnum;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class OperatorMerchantAccountParam {
    private Long userId;
    private Long merchantId;
    private String orderSn;
    private Long relationId;
    private String relationTitle;
    private BigDecimal amount;
    private BigDecimal payMoney;
    private BigDecimal receiveMoney;
    private BigDecimal serviceMoney;
    private BigDecimal promotionMoney;
    private String goodsName;
    /**
     * Selects which account action the values apply to.
     */
    private MerchantBossAccountActionEnum actionEnum;
}
