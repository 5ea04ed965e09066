package com.zennerix.localnews.merchant.param.coupon;

import com.zennerix.newidea.component.vo.PageParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 管理后台分页查询优惠券参数
 */
@ApiModel(description = "管理后台分页查询优惠券")
@EqualsAndHashCode(callSuper = true)
@Data
public class ManageCouponQueryParam extends PageParam {

    /**
     * 优惠券ID
     */
    @ApiModelProperty(value = "优惠券ID")
    private Long couponId;

    /**
     * 商户手机号码
     */
    @ApiModelProperty(value = "商户手机号码")
    private String merchantPhone;

    /**
     * 商户名称
     */
    @ApiModelProperty(value = "商户名称")
    private String merchantName;

    /**
     * 优惠券状态，如果为null则表示为查询全部
     */
    @ApiModelProperty(value = "优惠券状态，如果为null则表示为查询全部")
    private Integer status;

}
