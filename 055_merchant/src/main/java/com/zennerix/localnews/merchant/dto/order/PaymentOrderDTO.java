/*
 * Carries the result of a prepayment request: a payment link, a payment number for later status
 * queries, a success flag, and JS-API fields such as appId, nonceStr and paySign.
 */
package com.zennerix.localnews.merchant.dto.order;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@ApiModel(description = "预支付订单信息")
public class PaymentOrderDTO {
    @ApiModelProperty(value = "付款链接")
    private String link;

    @ApiModelProperty(value = "付款订单编号，可根据此订单编号查询支付状态")
    private String paymentNum;

    /**
     * Hidden from the generated API documentation only; it remains an ordinary property.
     */
    @ApiModelProperty(value = "预付款请求是否成功", hidden = true)
    private Boolean success;

    /**
     * js-api特有参数
     */
    @ApiModelProperty(value = "当前支付对应的appid，js-api特有参数")
    private String appId;

    @ApiModelProperty(value = "时间戳参数，js-api特有参数")
    private String timeStamp;

    @ApiModelProperty(value = "随机码，js-api特有参数")
    private String nonceStr;

    @ApiModelProperty(value = "js-api特有参数")
    private String packageValue;

    @ApiModelProperty(value = "签名类型，js-api特有参数")
    private String signType;

    @ApiModelProperty(value = "支付签名，js-api特有参数")
    private String paySign;

    /**
     * Sets only the link and payment number, so success and all JS-API fields stay null.
     */
    public PaymentOrderDTO(String link, String paymentNum) {
        this.link = link;
        this.paymentNum = paymentNum;
    }

}
