/*
 * Pairs an order number with a merchant id. Value equality, hashing and a debug string cover both
 * fields.
 */
package com.zennerix.localnews.market.model.param;

public class VerificationOrderParam {
    private String orderNo;
    /**
     * A boxed Long, so a missing merchant stays null rather than zero, and equals treats null as
     * matching only null.
     */
    private Long merchantId;

    public String getOrderNo() {
        return orderNo;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Equal only when both the order numbers and the merchant ids match. The order number is
     * checked first, so the merchant ids are compared only when the order numbers agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VerificationOrderParam)) return false;
        final VerificationOrderParam other = (VerificationOrderParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        final Object this$merchantId = this.getMerchantId();
        final Object other$merchantId = other.getMerchantId();
        if (this$merchantId == null ? other$merchantId != null : !this$merchantId.equals(other$merchantId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof VerificationOrderParam;
    }

    /**
     * A Long hashes a small non-negative id to the id itself. With orderNo null and merchantId 7
     * the hash is 102*59+7 = 6025.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderNo = this.getOrderNo();
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $merchantId = this.getMerchantId();
        result = result * PRIME + ($merchantId == null ? 43 : $merchantId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VerificationOrderParam(orderNo=" + this.getOrderNo() + ", merchantId=" + this.getMerchantId() + ")";
    }
}
