/*
 * Carries one coupon a user has claimed: the shared coupon fields inherited from
 * BaseCouponInfoDTO, plus the owning merchant's ID, name, header picture and address, the usage
 * rules, and the state of this claim. Lombok generates the accessors. Because equals and hashCode
 * also compare the inherited fields, two instances that differ only in base data are unequal.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Jackson writes chargeOffTime as text in the yyyy.MM.dd HH:mm pattern, not as a timestamp. In
 * userCouponStatus, code 3 counts as used, and codes 97 to 99 are distinct from the coupon's own
 * status.
 */
@ApiModel(description = "用户优惠券详情")
@Data
@EqualsAndHashCode(callSuper = true)
public class UserCouponDetailDTO extends BaseCouponInfoDTO {
    /**
     * 优惠券所属商户ID
     */
    @ApiModelProperty("优惠券所属商户ID")
    private Long merchantId;

    /**
     * 优惠券所属商户名称
     */
    @ApiModelProperty("优惠券所属商户名称")
    private String merchantName;

    /**
     * 优惠券所属商户头图
     */
    @ApiModelProperty("优惠券所属商户头图")
    private String merchantMasterPicture;

    /**
     * 优惠券所属商户地址
     */
    @ApiModelProperty("优惠券所属商户地址")
    private String merchantAddress;

    /**
     * 优惠券的使用规则
     */
    @ApiModelProperty("优惠券的使用规则")
    private String ruleRemark;

    /**
     * 用户优惠券状态
     */
    @ApiModelProperty("用户优惠券状态，1：未使用，2：已使用，3：待核销确认（同已使用），97：已过期，98：已停用,99：已作废（不同于优惠券状态）")
    private Integer userCouponStatus;

    /**
     * 优惠券类型，0：商家优惠券，1：现金抵扣券（可下单抵用）
     */
    @ApiModelProperty("优惠券类型，0：商家优惠券，1：现金抵扣券（可下单抵用）")
    private Integer type;

    /**
     * 核销时间，如果存在则显示核销时间
     */
    @ApiModelProperty("核销时间，如果存在则显示核销时间(已格式化)")
    @JsonFormat(pattern = "yyyy.MM.dd HH:mm")
    private Date chargeOffTime;

    /**
     * 抵用的订单标题，如果存在此字段则显示订单信息
     */
    @ApiModelProperty("抵用的订单标题，如果存在此字段则显示订单信息")
    private String orderTitle;

    /**
     * 已领取的用户优惠券ID
     */
    @ApiModelProperty(value = "用户领取的消费券ID", required = true)
    private Long userCouponId;

    /**
     * 是否有金额门槛
     */
    @ApiModelProperty("是否有金额门槛（1：有，0：无）")
    private Integer conditionAmount;
}
