/*
 * Describes one withdrawal record: its amount, payout account, time and payment order number.
 */
package com.zennerix.localnews.merchant.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class MerchantWithdrawInfoDTO {

    @ApiModelProperty(value = "提现金额")
    private BigDecimal withdrawMoney;

    @ApiModelProperty(value = "支付宝账号")
    private String payAccount;

    /**
     * Jackson writes this field as a formatted string instead of its default numeric timestamp.
     */
    @ApiModelProperty(value = "提现时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date withdrawTime;

    @ApiModelProperty(value = "支付单号")
    private String orderNo;
}
