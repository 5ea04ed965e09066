/*
 * Input for paying out a merchant's withdrawal to an account; when the object is validated, the
 * Bean Validation constraints reject a missing merchant, withdraw number, account or amount.
 */
package com.zennerix.localnews.payment.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("商户提现打款参数")
public class MerchantWithdrawParam {

    @ApiModelProperty(value = "提现商户id", required = true)
    @NotNull(message = "提现商户不能为空")
    private Long merchantId;

    @ApiModelProperty(value = "提现单号", required = true)
    @NotBlank(message = "提现单号不能为空")
    private String withdrawNo;

    @ApiModelProperty(value = "收款账号", required = true)
    @NotBlank(message = "收款账号不能为空")
    private String payAccount;

    @ApiModelProperty("收款账号对应的真实姓名")
    private String realName;

    @ApiModelProperty(value = "打款金额 : 元", required = true)
    @NotNull(message = "金额不能为空")
    private BigDecimal amount;

    /**
     * Nothing here sets a default, so an omitted channel arrives as null, and the documented
     * Alipay default depends on the code that reads this field.
     */
    @ApiModelProperty("打款渠道 1:微信 2:支付宝，不传默认支付宝")
    private Byte withdrawType;
}
