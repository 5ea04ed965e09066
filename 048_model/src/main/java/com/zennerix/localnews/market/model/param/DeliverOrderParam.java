/*
 * Holds the four values of a request to ship an order, which its API labels name as order number,
 * logistics code, logistics company and operator. Each field is set through a plain setter.
 * Equals, hashCode and toString all read the fields through the getters, so the three always
 * reflect the same state.
 */
package com.zennerix.localnews.market.model.param;

import io.swagger.annotations.ApiModelProperty;

public class DeliverOrderParam {
    @ApiModelProperty("订单号")
    private String orderSn;
    @ApiModelProperty("物流编码")
    private String expressNum;
    @ApiModelProperty("物流公司")
    private String expressCompany;
    /**
     * A boxed Long, so an absent operator stays null instead of defaulting to zero, and equality
     * then matches it only against another null.
     */
    @ApiModelProperty("操作人")
    private Long currentUserId;

    public String getOrderSn() {
        return orderSn;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public Long getCurrentUserId() {
        return currentUserId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setCurrentUserId(Long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Two instances are equal only when all four fields match, with null matching only null.
     * Fields are checked in declaration order, and the first mismatch returns false without
     * looking at the rest.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeliverOrderParam)) return false;
        final DeliverOrderParam other = (DeliverOrderParam) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // cannot end up equal to a base instance in one direction only.
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderSn = this.getOrderSn();
        final Object other$orderSn = other.getOrderSn();
        if (this$orderSn == null ? other$orderSn != null : !this$orderSn.equals(other$orderSn)) return false;
        final Object this$expressNum = this.getExpressNum();
        final Object other$expressNum = other.getExpressNum();
        if (this$expressNum == null ? other$expressNum != null : !this$expressNum.equals(other$expressNum))
            return false;
        final Object this$expressCompany = this.getExpressCompany();
        final Object other$expressCompany = other.getExpressCompany();
        if (this$expressCompany == null ? other$expressCompany != null : !this$expressCompany.equals(other$expressCompany))
            return false;
        final Object this$currentUserId = this.getCurrentUserId();
        final Object other$currentUserId = other.getCurrentUserId();
        if (this$currentUserId == null ? other$currentUserId != null : !this$currentUserId.equals(other$currentUserId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DeliverOrderParam;
    }

    /**
     * Folds the fields in declaration order: multiply by 59, then add the field's hash, or 43 for
     * null. With every field null the running value goes 102, 6061, 357642, 21100921.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderSn = this.getOrderSn();
        result = result * PRIME + ($orderSn == null ? 43 : $orderSn.hashCode());
        final Object $expressNum = this.getExpressNum();
        result = result * PRIME + ($expressNum == null ? 43 : $expressNum.hashCode());
        final Object $expressCompany = this.getExpressCompany();
        result = result * PRIME + ($expressCompany == null ? 43 : $expressCompany.hashCode());
        final Object $currentUserId = this.getCurrentUserId();
        result = result * PRIME + ($currentUserId == null ? 43 : $currentUserId.hashCode());
        return result;
    }

    /**
     * Null fields print as the word null, because string concatenation turns a null reference into
     * that text.
     */
    @Override
    public String toString() {
        return "DeliverOrderParam(orderSn=" + this.getOrderSn() + ", expressNum=" + this.getExpressNum() + ", expressCompany=" + this.getExpressCompany() + ", currentUserId=" + this.getCurrentUserId() + ")";
    }
}
