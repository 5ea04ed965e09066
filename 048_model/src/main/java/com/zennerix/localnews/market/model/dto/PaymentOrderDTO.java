/*
 * Describes the outcome of a prepayment request: a payment link, a payment number for querying
 * status, a success flag hidden from the API model, and the js-api signing parameters.
 */
package com.zennerix.localnews.market.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ApiModel(description = "预支付订单信息")
@Data
@ToString
@EqualsAndHashCode
public class PaymentOrderDTO {

    @ApiModelProperty("付款链接")
    private String link;

    @ApiModelProperty("付款订单编号，可根据此订单编号查询支付状态")
    private String paymentNum;

    @ApiModelProperty(value = "预付款请求是否成功",hidden = true)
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
     * Needed because the two-argument constructor removes Java's implicit no-argument constructor.
     */
    public PaymentOrderDTO() {
    }

    /**
     * Leaves success and every js-api field null.
     */
    public PaymentOrderDTO(String link, String paymentNum) {
        this.link = link;
        this.paymentNum = paymentNum;
    }
}
