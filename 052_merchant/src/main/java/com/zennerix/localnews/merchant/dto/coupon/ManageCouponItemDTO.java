/*
 * Holds one row of the admin coupon table: the coupon and its merchant, a status code with its
 * display label, threshold and face value, usable period, and receive, use and stock counts.
 * Lombok @Data generates the accessors from which each JSON property is named.
 */
package com.zennerix.localnews.merchant.dto.coupon;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@ApiModel(description = "管理后台的表格显示的数据")
public class ManageCouponItemDTO {

    @ApiModelProperty(value = "优惠券ID")
    private Long couponId;

    @ApiModelProperty(value = "优惠券所属商户名称")
    private String merchantName;

    @ApiModelProperty(value = "优惠券状态的中文显示")
    private String statusLabel;

    @ApiModelProperty(value = "优惠券当前状态,1:可领取状态，2：未开始，3：已领完，97：已过期，98：已停用,99：已作废。除已作废状态外，均可作废"
            + "除已作废、已停用状态外，均可停用")
    private Integer status;

    @ApiModelProperty(value = "使用门槛（条件）的金额")
    private BigDecimal totalAmount;

    @ApiModelProperty(value = "劵面额")
    private BigDecimal discount;

    /**
     * The pattern keeps only year, month and day, so any time of day in the stored Date is dropped
     * from the JSON output.
     */
    @ApiModelProperty(value = "优惠券可用时间-起始时间(已格式化)")
    @JsonFormat(pattern = "yyyy.MM.dd")
    private Date usableStartTime;

    @ApiModelProperty(value = "优惠券可用时间-截止时间(已格式化)")
    @JsonFormat(pattern = "yyyy.MM.dd")
    private Date usableEndTime;

    @ApiModelProperty(value = "领取总数")
    private Integer receiveQuantity;

    /**
     * The generated getter is getReceiveUserQuantify, so clients see the property under this exact
     * spelling.
     */
    @ApiModelProperty(value = "领取人数")
    private Integer receiveUserQuantify;

    @ApiModelProperty(value = "使用总数")
    private Integer useQuantity;

    @ApiModelProperty(value = "使用人数")
    private Integer useUserQuantity;

    @ApiModelProperty(value = "库存数量")
    private Integer stock;
}
