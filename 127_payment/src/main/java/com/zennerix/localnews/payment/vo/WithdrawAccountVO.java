/*
 * View of one payout account with its type, account and real name, the client-facing form of the
 * fields in PaymentWithdrawAccount.
 */
package com.zennerix.localnews.payment.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "提现账号信息")
public class WithdrawAccountVO {

    @ApiModelProperty("账号类型 1:支付宝")
    private Byte type;

    @ApiModelProperty("账号")
    private String account;

    @ApiModelProperty("账号对应的真实姓名")
    private String realName;
}
