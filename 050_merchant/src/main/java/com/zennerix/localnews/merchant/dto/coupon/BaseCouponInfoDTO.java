/*
 * Carries the coupon fields shared by coupon DTOs: id, usable date range, minimum spend and
 * discount amount, with both dates serialized by Jackson as day-only yyyy.MM.dd strings.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over just these five fields.
 */
@Data
public class BaseCouponInfoDTO{

    /**
     * 优惠券ID
     */
    @ApiModelProperty("优惠券ID")
    private Long couponId;

    /**
     * 可用时间-起始时间
     */
    @ApiModelProperty("优惠券可用时间-起始时间(已格式化)")
    @JsonFormat(pattern = "yyyy.MM.dd")
    private Date usableStartTime;
    /**
     * 可用时间-截止时间
     */
    @ApiModelProperty("优惠券可用时间-截止时间(已格式化)")
    @JsonFormat(pattern = "yyyy.MM.dd")
    private Date usableEndTime;

    /**
     * 领取的门槛金额（最少消费金额）
     */
    @ApiModelProperty("领取的门槛金额（最少消费金额）")
    private BigDecimal totalAmount;
    /**
     * 优惠券的减免金额
     */
    @ApiModelProperty("优惠券的减免金额")
    private BigDecimal discount;

}
