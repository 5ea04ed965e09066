/*
 * Models an order used to build groups, adding to GroupOrderInfo a list of child orders of the
 * same type, so that orders nest as a tree. Equality and hashing first apply the parent's result
 * and then compare the child lists element by element.
 */
package com.zennerix.localnews.market.model.entity;

import java.util.List;

/**
 * 订单，用来创建分组
 */
public class GroupOrderCreateInfo extends GroupOrderInfo {
    /**
     * Each child may hold its own children, and equals, hashCode and toString walk the whole tree,
     * so a list must never reach back to an ancestor.
     */
    private List<GroupOrderCreateInfo> subOrderInfos;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupOrderCreateInfo)) return false;
        final GroupOrderCreateInfo other = (GroupOrderCreateInfo) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$subOrderInfos = this.getSubOrderInfos();
        final Object other$subOrderInfos = other.getSubOrderInfos();
        if (this$subOrderInfos == null ? other$subOrderInfos != null : !this$subOrderInfos.equals(other$subOrderInfos))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof GroupOrderCreateInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $subOrderInfos = this.getSubOrderInfos();
        result = result * PRIME + ($subOrderInfos == null ? 43 : $subOrderInfos.hashCode());
        return result;
    }

    public List<GroupOrderCreateInfo> getSubOrderInfos() {
        return subOrderInfos;
    }

    public void setSubOrderInfos(List<GroupOrderCreateInfo> subOrderInfos) {
        this.subOrderInfos = subOrderInfos;
    }

    @Override
    public String toString() {
        // Only the child list is printed, and each child prints its own children the same way.
        return "GroupOrderCreateInfo(subOrderInfos=" + this.getSubOrderInfos() + ")";
    }
}
