/*
 * Payout account summary returned to a user, which currently holds only the Alipay account.
 */
package com.zennerix.localnews.payment.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "用户提现账号信息")
public class UserWithdrawAccountInfoVO {

    @ApiModelProperty("支付宝账号，如果为空则提示绑定")
    private String alipayAccount;
}
