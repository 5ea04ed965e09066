/*
 * One entry in a withdrawal list, giving its id, time, status code and amount.
 */
package com.zennerix.localnews.merchant.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 提现列表项
 */
@Data
public class MerchantH5WithdrawItemDTO {
    @ApiModelProperty("提现id")
    private Long withdrawId;
    @ApiModelProperty("提现时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date withdrawTime;
    @ApiModelProperty("提现结果  1-成功 0-失败 2-提现中")
    private Integer status;
    /**
     * BigDecimal keeps the amount exact in decimal form, with no binary floating-point rounding.
     */
    @ApiModelProperty("提现金额")
    private BigDecimal withdrawMoney;
}
