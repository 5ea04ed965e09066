/*
 * Records one prerogative entry for a merchant with deduction, prerogative and open type codes,
 * paid and deducted BigDecimal amounts, and the creation time. Unlike the info entity, it has no
 * id field.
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
public class MerchantPrerogativeRecodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer deductionType;

    private Integer prerogativeType;

    /**
     * payAmt and deductionAmt are separated by two fields, so positional construction must match
     * the declaration order exactly.
     */
    private BigDecimal payAmt;

    private Integer openType;

    private Long merchantId;

    private BigDecimal deductionAmt;

    private Date createTime;

}
