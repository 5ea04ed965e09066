/*
 * Bundles all-time and today's counts of shares, visits, clue customers and orders, plus view
 * counts that the annotations mark as staff-side only.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("我的共享总数据接口")
public class MerchantCounterTotalDTO {
    @ApiModelProperty("总共分享量")
    private Long totalShare;

    @ApiModelProperty("总访客数")
    private Long totalVisit;

    @ApiModelProperty("总线索客户")
    private Long totalClue;

    @ApiModelProperty("总订单数")
    private Long totalOrder;

    /**
     * Each today value is a separate field from its total, so nothing here derives one from the
     * other or checks that today's count stays within the total.
     */
    @ApiModelProperty("今日共分享量")
    private Long todayShare;

    @ApiModelProperty("今日访客数")
    private Long todayVisit;

    @ApiModelProperty("今日线索客户")
    private Long todayClue;

    @ApiModelProperty("今日订单数")
    private Long todayOrder;

    @ApiModelProperty("总浏览量-员工端专属")
    private Long totalView;

    @ApiModelProperty("今日浏览量-员工端专属")
    private Long todayView;

}
