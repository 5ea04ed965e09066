/*
 * Serializable snapshot of a merchant user's account amounts as BigDecimal values, plus two
 * integer version counters, with Lombok accessors, builder and constructors. Nothing here keeps
 * the amounts consistent with each other, so the code that fills it must compute and check any
 * totals.
 */
package com.zennerix.localnews.merchant.vo;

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
public class MerchantUserAccountVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal ableProCash;

    private BigDecimal totalProCash;

    private BigDecimal withdrawingCash;

    private BigDecimal withdrawedCash;

    private Integer versionProCash;

    private Integer versionCash;

    private BigDecimal totalCash;

    private BigDecimal freezeProCash;

    private BigDecimal freezeCash;

    private BigDecimal drawableCash;

    private BigDecimal consumeProCash;

}
