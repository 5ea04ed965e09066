/*
 * Holds a merchant coupon report: two totals and a list of dated rows. Lombok generates the
 * getters, setters, equals and hashCode.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 商家优惠券统计情况
 *
 */
@ApiModel(description = "优惠券报表详情")
@Data
public class MerchantCouponReportDTO {

    @ApiModelProperty("总数量")
    private Integer totalQuantity;
    @ApiModelProperty("总人数")
    private Integer totalUserQuantity;
    /**
     * Each item carries one date's quantity and user count.
     */
    @ApiModelProperty("统计详情的项目信息")
    private List<MerchantCouponReportItemDTO> items;
}
