/*
 * Holds a prepayment order: the link and order number are serialized, while the merchant id stays
 * server-side.
 */
package com.zennerix.localnews.admin.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 预支付订单信息
 */

@Data
@ApiModel(description = "预支付订单信息")
public class PaymentOrderDTO {

    @ApiModelProperty("付款链接")
    private String link;

    @ApiModelProperty("付款订单编号")
    private String orderNo;

    @JsonIgnore
    @ApiModelProperty(value = "预支付订单创建的商户号", hidden = true)
    private String mchId;

    public PaymentOrderDTO(){}

    public PaymentOrderDTO(String link, String orderNo){
        this.link = link;
        this.orderNo = orderNo;
    }

}
