/*
 * Holds a count and a BigDecimal total, filled either through setters after the no-arg constructor
 * or through the nested builder. The builder keeps values in its own fields and hands them to the
 * all-args constructor when build is called. Equality, hashing and the debug string cover both
 * fields.
 */
package com.zennerix.localnews.market.model.param;

import java.math.BigDecimal;

public class OrderProfitParam {

    /**
     * Boxed types let either value stay unset as null; equals and hashCode handle that null
     * explicitly.
     */
    private Integer num;
    private BigDecimal totalAmount;

    public OrderProfitParam() {
    }

    /**
     * Package-private, so code outside this package reaches it only through the builder.
     */
    OrderProfitParam(Integer num, BigDecimal totalAmount) {
        this.num = num;
        this.totalAmount = totalAmount;
    }

    /**
     * Each call returns a fresh builder whose two values start as null.
     */
    public static com.zennerix.localnews.market.model.param.OrderProfitParam.OrderProfitParamBuilder builder() {
        return new com.zennerix.localnews.market.model.param.OrderProfitParam.OrderProfitParamBuilder();
    }


    public Integer getNum() {
        return num;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * BigDecimal equality also compares scale, so totals of 9.9 and 9.90 make two otherwise
     * identical instances unequal, and their hashes differ as well.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderProfitParam)) return false;
        final OrderProfitParam other = (OrderProfitParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$num = this.getNum();
        final Object other$num = other.getNum();
        if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
        final Object this$totalAmount = this.getTotalAmount();
        final Object other$totalAmount = other.getTotalAmount();
        if (this$totalAmount == null ? other$totalAmount != null : !this$totalAmount.equals(other$totalAmount))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof OrderProfitParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $num = this.getNum();
        result = result * PRIME + ($num == null ? 43 : $num.hashCode());
        final Object $totalAmount = this.getTotalAmount();
        result = result * PRIME + ($totalAmount == null ? 43 : $totalAmount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OrderProfitParam(num=" + this.getNum() + ", totalAmount=" + this.getTotalAmount() + ")";
    }


    /**
     * Each value method stores its argument and returns the same builder so calls chain, as in
     * builder().num(3).totalAmount(new BigDecimal("9.90")).build().
     */
    public static class OrderProfitParamBuilder {
        private Integer num;
        private BigDecimal totalAmount;

        OrderProfitParamBuilder() {
        }

        public OrderProfitParamBuilder num(Integer num) {
            this.num = num;
            return this;
        }

        public OrderProfitParamBuilder totalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        /**
         * Creates a new instance from the current values on every call, so one builder can produce
         * several objects. Any value never set comes out null.
         */
        public OrderProfitParam build() {
            return new OrderProfitParam(num, totalAmount);
        }

        @Override
        public String toString() {
            return "OrderProfitParam.OrderProfitParamBuilder(num=" + num + ", totalAmount=" + totalAmount + ")";
        }
    }
}
