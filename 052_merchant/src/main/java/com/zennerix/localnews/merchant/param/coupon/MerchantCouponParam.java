/*
 * Serializable query filter for merchant coupons by id, merchant, conditions, usable window,
 * status, subStatus, type, source and current user. Unlike the paged variant, subStatus here is a
 * single Integer. conditionAmount is a BigDecimal, and stats is a free String.
 */
package com.zennerix.localnews.merchant.param.coupon;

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
public class MerchantCouponParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long couponId;

    private Integer conditionFollow;

    private BigDecimal conditionAmount;

    private Long merchantId;

    private Date usableStartDate;

    private Date usableEndDate;

    private Integer status;

    private BigDecimal discountAmount;

    private Integer subStatus;

    private Integer type;

    private String stats;

    private Integer source;

    private Long currentUserId;

}
