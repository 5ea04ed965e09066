/*
 * Holds one merchant's cash and promotion balances as a mutable bean. Lombok's @Data generates its
 * accessors, equals and hashCode over every field, including version.
 */
package com.zennerix.localnews.merchant.entity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class MerchantAccountEntity {
    private Long id;

    private Long merchantId;

    /**
     * The amounts are BigDecimal objects and stay null, not zero, until set.
     */
    private BigDecimal drawableCash;

    private BigDecimal totalCash;

    private BigDecimal freezeCash;

    private BigDecimal withdrawedCash;

    private BigDecimal withdrawingCash;

    private BigDecimal totalPromotionCash;

    private BigDecimal ablePromotionCash;

    private BigDecimal freezePromotionCash;

    private BigDecimal consumePromotionCash;

    private Integer version;

    private Date createTime;

    private Date modifyTime;
}
