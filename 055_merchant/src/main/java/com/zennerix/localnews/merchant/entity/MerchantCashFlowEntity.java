/*
 * Describes one merchant cash flow entry with the moved amount, the related relation and goods
 * name, a remark, and balance figures held as BigDecimal.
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
public class MerchantCashFlowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;

    private Long id;

    /**
     * withdrawingCash, withdrawedCash, totalCash, freezeCash and drawableCash share one type, so
     * the builder's named setters are the way to keep them apart.
     */
    private BigDecimal withdrawingCash;

    private BigDecimal withdrawedCash;

    private String type;

    private BigDecimal totalCash;

    private String remark;

    private String relationTitle;

    private Long relationId;

    private BigDecimal receiveAmount;

    private String goodsName;

    private BigDecimal freezeCash;

    private BigDecimal drawableCash;

    /**
     * cashFlag is an Integer wrapper, and null means not set rather than 0.
     */
    private Integer cashFlag;

    private BigDecimal amount;

}
