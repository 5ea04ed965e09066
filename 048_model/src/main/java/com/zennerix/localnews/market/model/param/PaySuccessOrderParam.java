/*
 * Carries the order number and paid amount of a successful-payment callback, as its API labels
 * describe them. Value equality, hashing and a debug string cover both fields.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "支付成功回调订单参数")
public class PaySuccessOrderParam {

    /**
     * The required flags on both fields only mark them in the generated API documentation; no
     * check here stops either one from being null.
     */
    @ApiModelProperty(value = "订单号", required = true)
    private String orderNo;

    @ApiModelProperty(value = "支付金额", required = true)
    private BigDecimal payAmt;

    public String getOrderNo() {
        return orderNo;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    /**
     * Equal only when both order numbers and both amounts match, with null matching only null.
     * BigDecimal.equals also compares scale, so a payAmt of 10 does not equal one of 10.00.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaySuccessOrderParam)) return false;
        final PaySuccessOrderParam other = (PaySuccessOrderParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$payAmt = this.getPayAmt();
        final Object other$payAmt = other.getPayAmt();
        if (this$payAmt == null ? other$payAmt != null : !this$payAmt.equals(other$payAmt)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PaySuccessOrderParam;
    }

    /**
     * With both fields null the hash is 6061: first 1*59+43 = 102, then 102*59+43. Because
     * BigDecimal's hash includes scale, 10 and 10.00 generally hash differently too.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $payAmt = this.getPayAmt();
        result = result * PRIME + ($payAmt == null ? 43 : $payAmt.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PaySuccessOrderParam(orderNo=" + this.getOrderNo() + ", payAmt=" + this.getPayAmt() + ")";
    }
}
