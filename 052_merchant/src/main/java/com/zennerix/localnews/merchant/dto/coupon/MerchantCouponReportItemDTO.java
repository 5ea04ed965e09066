/*
 * Holds one row of the coupon report: a date, a quantity and a user count. The all-args
 * constructor is package-private, so code outside this package builds rows through the builder or
 * the no-argument constructor.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

@ApiModel(description = "优惠券每日详情项目信息")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MerchantCouponReportItemDTO {

    /**
     * Jackson writes the date as year, month and day separated by dots. No timezone is set here.
     */
    @JsonFormat(pattern="yyyy.MM.dd")
    @ApiModelProperty("统计日期(已格式化)")
    private Date statisticsDate;

    @ApiModelProperty("相关数量")
    private Integer quantity;

    @ApiModelProperty("相关人数")
    private Integer userQuantity;
}
