/*
 * Describes what a merchant sees when checking a user's coupon for redemption. It adds rule text,
 * the redeeming user's details, timing and redemption flags, the user coupon id and the coupon
 * type to the inherited coupon fields.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "商户显示的核销信息")
public class MerchantCouponCheckInfoDTO extends BaseCouponInfoDTO {

    @ApiModelProperty(value = "是否有金额使用门槛")
    private Boolean conditionAmount;

    @ApiModelProperty(value = "使用规则")
    private String ruleRemark;

    @ApiModelProperty(value = "核销用户昵称")
    private String nickName;

    @ApiModelProperty(value = "核销用户是否为VIP")
    private Boolean vipFlag;

    @ApiModelProperty(value = "核销用户的手机号码")
    private String phone;

    @ApiModelProperty(value = "是否未到达可用时间，true表示未到达，需要进行提示")
    private Boolean tooEarly;

    @ApiModelProperty(value = "是否已进行过核销，true表示已核销过")
    private Boolean checked;

    @ApiModelProperty(value = "用户优惠券ID")
    private Long userCouponId;

    @ApiModelProperty(value = "优惠券的类型，0商家优惠券（直接核销）1（现金红包）")
    private Integer type;

    @ApiModelProperty(value = "核销码状态 0-已核销 1-未核销  2-核销码错误")
    private Integer verificationState;
}
