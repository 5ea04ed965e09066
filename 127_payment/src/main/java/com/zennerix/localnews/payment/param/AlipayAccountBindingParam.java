/*
 * Request body for binding or replacing a user's Alipay payout account; the three fields are
 * marked required only in the API docs and are not validated here.
 */
package com.zennerix.localnews.payment.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(description = "绑定或更换支付宝账号参数")
public class AlipayAccountBindingParam {

    @ApiModelProperty(value = "用户ID", required = true)
    private Long userId;

    @ApiModelProperty(value = "支付宝账号", required = true)
    private String account;

    @ApiModelProperty(value = "支付宝账号对应的真实姓名", required = true)
    private String realName;
}
