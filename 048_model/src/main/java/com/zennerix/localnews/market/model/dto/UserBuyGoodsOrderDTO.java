/*
 * Carries the result of placing a goods purchase order, adding a VIP flag, a separate order
 * number, an outcome code and an error message to the payment data inherited from PaymentOrderDTO.
 * Callers branch on code to learn whether the order went through normally, was paid at once, or
 * failed, in which case errorMsg holds the reason. Equality, hashing and the text form are written
 * out by hand and use only the four fields declared here.
 */
package com.zennerix.localnews.market.model.dto;

import io.swagger.annotations.ApiModelProperty;

public class UserBuyGoodsOrderDTO extends PaymentOrderDTO {

    @ApiModelProperty("是否开通vip : 0-没有开通 1-开通")
    private Integer openVip;

    @ApiModelProperty("订单号，和paymentNum不同，功能是用来插订单核销码信息")
    private String orderNo;

    @ApiModelProperty("0: 正常下单，1：直接支付成功，其他: 异常下单")
    private int code;

    @ApiModelProperty("异常情况下的错误")
    private String errorMsg;

    public Integer getOpenVip() {
        return openVip;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setOpenVip(Integer openVip) {
        this.openVip = openVip;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserBuyGoodsOrderDTO)) return false;
        final UserBuyGoodsOrderDTO other = (UserBuyGoodsOrderDTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$openVip = this.getOpenVip();
        final Object other$openVip = other.getOpenVip();
        if (this$openVip == null ? other$openVip != null : !this$openVip.equals(other$openVip)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        if (this.getCode() != other.getCode()) return false;
        final Object this$errorMsg = this.getErrorMsg();
        final Object other$errorMsg = other.getErrorMsg();
        if (this$errorMsg == null ? other$errorMsg != null : !this$errorMsg.equals(other$errorMsg)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof UserBuyGoodsOrderDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $openVip = this.getOpenVip();
        // A null field adds 43; with every field null and code 0 the result goes 1, 102, 6061,
        // 357599, 21098384.
        result = result * PRIME + ($openVip == null ? 43 : $openVip.hashCode());
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        result = result * PRIME + this.getCode();
        final Object $errorMsg = this.getErrorMsg();
        result = result * PRIME + ($errorMsg == null ? 43 : $errorMsg.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Inherited payment fields are left out of this text.
        return "UserBuyGoodsOrderDTO(openVip=" + this.getOpenVip() + ", orderNo=" + this.getOrderNo() + ", code=" + this.getCode() + ", errorMsg=" + this.getErrorMsg() + ")";
    }
}
