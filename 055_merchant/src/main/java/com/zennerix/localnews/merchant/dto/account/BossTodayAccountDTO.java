/*
 * Carries a merchant's figures for the current day and its present promotion balance. Lombok @Data
 * supplies the accessors.
 */
package com.zennerix.localnews.merchant.dto.account;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(description = "商家今日业绩返回实体")
@Data
public class BossTodayAccountDTO {

    @ApiModelProperty("今日总收益")
    private BigDecimal todayAmount;

    /**
     * The counts are boxed Long values, so an unset field stays null, not zero.
     */
    @ApiModelProperty("今日访客")
    private Long todayUV;

    @ApiModelProperty("今日成交订单")
    private Long todayOrders;

    @ApiModelProperty("现有推广金金额")
    private BigDecimal promoteMoney;
}
