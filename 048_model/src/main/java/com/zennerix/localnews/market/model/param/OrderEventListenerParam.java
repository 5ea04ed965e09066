/*
 * Pairs an order info entity with a skip flag. Equality, hashing and the debug string all cover
 * both fields, and the entity part relies on GroupOrderInfo's own equals, hashCode and toString.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.localnews.market.model.entity.GroupOrderInfo;

public class OrderEventListenerParam {
    private GroupOrderInfo orderInfo;
    /**
     * A primitive boolean, so a new instance starts with skip false and the flag can never be
     * null.
     */
    private boolean skip;

    public GroupOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setOrderInfo(GroupOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEventListenerParam)) return false;
        final OrderEventListenerParam other = (OrderEventListenerParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderInfo = this.getOrderInfo();
        final Object other$orderInfo = other.getOrderInfo();
        if (this$orderInfo == null ? other$orderInfo != null : !this$orderInfo.equals(other$orderInfo)) return false;
        // The flag is compared directly with != because a primitive has no null case to guard.
        if (this.isSkip() != other.isSkip()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderEventListenerParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderInfo = this.getOrderInfo();
        result = result * PRIME + ($orderInfo == null ? 43 : $orderInfo.hashCode());
        // Adds 79 for true and 97 for false. With a null order info the hash is 102*59+79 = 6097
        // when skipping and 102*59+97 = 6115 otherwise.
        result = result * PRIME + (this.isSkip() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "OrderEventListenerParam(orderInfo=" + this.getOrderInfo() + ", skip=" + this.isSkip() + ")";
    }
}
