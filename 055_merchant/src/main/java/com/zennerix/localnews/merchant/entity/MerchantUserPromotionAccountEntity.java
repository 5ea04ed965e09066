/*
 * Holds one merchant's promotion balances and cash balances, all as BigDecimal, together with a
 * version number and the creation time.
 */
package com.zennerix.localnews.merchant.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MerchantUserPromotionAccountEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ten BigDecimal fields share this class, so building through named builder methods avoids
     * silently swapped balances.
     */
    private BigDecimal ablePromotionCash;

    /**
     * version is an Integer wrapper carried as plain data, and nothing in this class changes it.
     */
    private Integer version;

    private BigDecimal totalPromotionCash;

    private Long merchantId;

    private BigDecimal freezePromotionCash;

    private Date createTime;

    private BigDecimal consumePromotionCash;

    private BigDecimal withdrawingCash;

    private BigDecimal withdrawedCash;

    private BigDecimal totalCash;

    private Long id;

    private BigDecimal freezeCash;

    private BigDecimal drawableCash;

}
