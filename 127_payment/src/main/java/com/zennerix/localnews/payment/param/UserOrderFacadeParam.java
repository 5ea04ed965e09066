/*
 * Carries a user's request to pay for a business order, such as a merchant VIP purchase or a goods
 * purchase. Lombok generates accessors, and equals/hashCode include the fields inherited from
 * BasicParam. Bean Validation rejects a missing userId, payType or orderType only when the object
 * is actually validated. The other fields have no constraints, including paymentTitle, which the
 * API docs mark as required.
 */
package com.zennerix.localnews.payment.param;

import com.zennerix.newidea.component.vo.BasicParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "用户业务订单参数")
public class UserOrderFacadeParam extends BasicParam {

    @ApiModelProperty(value = "下单用户ID", required = true)
    @NotNull(message = "下单用户不能为空")
    private Long userId;

    /**
     * The docs allow 1 to 3, but any Byte value passes validation.
     */
    @ApiModelProperty(value = "支付方式,1:微信支付，2：支付宝支付，3：微信JS-API支付", allowableValues = "1,2,3", required = true)
    @NotNull(message = "请选择支付方式")
    private Byte payType;

    @ApiModelProperty(value = "订单类型，" +
            "merchantVip : 商家购买VIP权益" +
            "userBuyGoods : 用户购买商品（可为商品，也可以是商品 + 权益的购买）", required = true)
    @NotBlank(message = "请选择订单类型")
    private String orderType;

    @ApiModelProperty("订单号 如果是用户购买商品 则传入商品订单号")
    private String orderSn;
    @ApiModelProperty("微信code，微信jsapi支付时需要提供")
    private String wechatCode;

    @ApiModelProperty("支付金额")
    private BigDecimal amount;

    @ApiModelProperty("请求来源IP")
    private String requestIp;

    @ApiModelProperty("支付成功后的跳转地址 支付宝支付需要")
    private String returnUrl;

    @ApiModelProperty(value = "支付流水标题 如果是商品支付则传入商品标题", required = true)
    private String paymentTitle;

    @ApiModelProperty("商家id")
    private Long merchantId;
}
