/*
 * Holds the request fields for granting one user a cash coupon from one merchant: amount,
 * deduction cap, usable time window and source. Spring binds both time fields from strings shaped
 * like "yyyy-MM-dd HH:mm:ss".
 */
package com.zennerix.localnews.merchant.param.coupon;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Lombok generates the accessors, equals and hashCode. The maximum-deduction check flag starts as
 * false rather than null, so it stays off when the request omits it.
 */
@Data
public class CashCouponGrantParam {

    /**
     * 目标用户id
     */
    private Long targetUserId;

    /**
     * 商户ID
     */
    private Long merchantId;

    /**
     * 优惠券金额
     */
    private BigDecimal amount;

    /**
     * 可抵扣金额
     */
    private BigDecimal maxAmount;

    /**
     * 使用开始时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date usableStartTime;

    /**
     * 使用结束时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date usableEndTime;

    /**
     * 优惠券来源
     */
    private Integer couponSource;

    /**
     * 是否验证最大抵扣上限
     */
    private Boolean conditionAmount = false;
}
