/*
 * Request for creating a merchant coupon. It adds terms, quantities, status, source and display to
 * the user, merchant and goods fields of BaseMerchantCouponParam. With no builder or all-args
 * constructor it is filled through setters, and its equality covers the inherited fields.
 */
package com.zennerix.localnews.merchant.param.coupon;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
public class MerchantCouponCreateParam extends BaseMerchantCouponParam {

    private static final long serialVersionUID = 1L;

    private Long couponId;

    private Boolean conditionFollow;

    private Boolean conditionAmount;


    private Date usableStartDate;

    private Date usableEndDate;

    private Integer status;

    private BigDecimal discountAmount;


    private Integer type;

    private Integer totalQuantity;

    private BigDecimal totalAmount;

    private Integer subStatus;

    private Integer source;

    private Integer maxNum;

    private Integer display;



}
