/*
 * A user's withdraw application: the amount, the channel byte (1 WeChat, 2 Alipay) and the user
 * id, plus a request IP and area code that are hidden from the API docs.
 */
package com.zennerix.localnews.payment.param;

import com.zennerix.newidea.component.vo.BasicParam;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * callSuper makes equals and hashCode include the fields inherited from BasicParam.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(description = "用户申请提现的参数(新版)")
public class UserWithdrawV2Param extends BasicParam {

    @ApiModelProperty("提现用户ID")
    private Long userId;

    @ApiModelProperty("提现金额")
    private BigDecimal money;

    @ApiModelProperty("提现方式 1:微信 2:支付宝")
    private Byte type;

    @ApiModelProperty(value = "请求IP", hidden = true)
    private String requestIp;

    @ApiModelProperty(value = "地区编码", hidden = true)
    private String areaCode;
}
