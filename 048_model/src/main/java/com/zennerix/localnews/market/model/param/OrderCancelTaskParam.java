/*
 * Wraps a single order number with value equality, so two instances naming the same order compare
 * equal and hash alike.
 */
package com.zennerix.localnews.market.model.param;

public class OrderCancelTaskParam {

    private String orderSn;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Equal exactly when both order numbers are equal or both are null. Before that, canEqual lets
     * a subclass refuse the match from either side.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderCancelTaskParam)) return false;
        final OrderCancelTaskParam other = (OrderCancelTaskParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderSn = this.getOrderSn();
        final Object other$orderSn = other.getOrderSn();
        if (this$orderSn == null ? other$orderSn != null : !this$orderSn.equals(other$orderSn)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderCancelTaskParam;
    }

    /**
     * A null order number yields 1*59+43 = 102. Otherwise the result is 59 plus the string's hash,
     * and a large sum wraps around as int arithmetic does.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderSn = this.getOrderSn();
        result = result * PRIME + ($orderSn == null ? 43 : $orderSn.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OrderCancelTaskParam(orderSn=" + this.getOrderSn() + ")";
    }
}
