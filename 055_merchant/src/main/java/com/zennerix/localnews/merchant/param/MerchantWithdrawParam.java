/*
 * Merchant withdrawal request in which bean validation checks the amount, the merchant and the SMS
 * code. The client IP and the channel are hidden from the API docs.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.localnews.common.vo.BasicParam;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 商家提现参数装载类
 */
@Data
public class MerchantWithdrawParam extends BasicParam {

    /**
     * Amount is in yuan as a BigDecimal; the only constraint here is that it is non-null.
     */
    @ApiModelProperty("提现金额 : 元")
    @NotNull(message = "金额不能为空")
    private BigDecimal withdrawMoney;

    @ApiModelProperty("提现商户id")
    @NotNull(message = "提现商户不能为空")
    private Long merchantId;
    
    @ApiModelProperty("提现手机验证码")
    @NotBlank(message = "验证码不能为空")
    private String code;

    @ApiModelProperty(value = "客户端提现ip",hidden = true)
    private String clientIp;
    
    @ApiModelProperty(value = "提现渠道 暂时不需要传入 默认支付宝",hidden = true)
    private Byte withdrawChannel;
}
