/*
 * Carries what a client needs to start paying, either a link or the WeChat JS-API signing fields,
 * plus the payment number used to poll the status.
 */
package com.zennerix.localnews.payment.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(description = "预支付订单信息")
@Data
public class PaymentOrderDTO {

    @ApiModelProperty("付款链接")
    private String link;

    @ApiModelProperty("付款订单编号，可根据此订单编号查询支付状态")
    private String paymentNum;

    @ApiModelProperty(value = "预付款请求是否成功", hidden = true)
    private Boolean success;

    @ApiModelProperty("当前支付对应的appid，js-api特有参数")
    private String appId;

    @ApiModelProperty("时间戳参数，js-api特有参数")
    private String timeStamp;

    @ApiModelProperty("随机码，js-api特有参数")
    private String nonceStr;

    @ApiModelProperty("js-api特有参数")
    private String packageValue;

    @ApiModelProperty("签名类型，js-api特有参数")
    private String signType;

    @ApiModelProperty("支付签名，js-api特有参数")
    private String paySign;

    /**
     * This constructor has to be written out, because declaring the two-argument constructor
     * removes the implicit no-argument one.
     */
    public PaymentOrderDTO() {
    }

    /**
     * Sets only link and paymentNum; success and every JS-API field stay null.
     */
    public PaymentOrderDTO(String link, String paymentNum) {
        this.link = link;
        this.paymentNum = paymentNum;
    }
}
