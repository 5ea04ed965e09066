/*
 * Carries the outcome of one merchant withdrawal attempt: a success flag with an error message,
 * plus amount, account, channel, time, payment order number and withdrawal id.
 */
package com.zennerix.localnews.merchant.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The all-arguments constructor is package-private, so code in other packages builds this object
 * through the builder, or through the no-argument constructor and setters.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MerchantToWithdrawDTO {


    @ApiModelProperty(value = "是否提现成功")
    private Boolean success;

    @ApiModelProperty(value = "提现错误信息")
    private String errorMsg;

    @ApiModelProperty(value = "提现的金额 : 元")
    private BigDecimal withdrawMoney;

    @ApiModelProperty(value = "提现账号 如果是支付宝提现 则是支付宝账号")
    private String account;

    @ApiModelProperty(value = "提现渠道,1:微信提现，2：支付宝提现")
    private Byte payChannel;

    @ApiModelProperty(value = "提现时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date withdrawTime;

    @ApiModelProperty(value = "支付订单号")
    private String orderNo;

    @ApiModelProperty(value = "提现id")
    private Long withdrawId;
}
