/*
 * Adds a user id and two byte codes to the paging parameters of PageParam. Equals, hashCode and
 * toString here read only these three fields and never call the PageParam versions. As a result,
 * two requests that differ only in what PageParam holds compare equal, hash alike and print the
 * same text.
 */
package com.zennerix.localnews.market.model.param;

import com.zennerix.newidea.component.vo.PageParam;

public class UserOwnOrderWithExtendInfoParam extends PageParam {

    private Long userId;

    // 扩展信息类型
    private Byte orderExtendType;

    /**
     * Like orderExtendType, a boxed byte code with no range check here; any byte or null is stored
     * exactly as given.
     */
    private Byte vipZeroHelpStatus;

    public Long getUserId() {
        return userId;
    }

    public Byte getOrderExtendType() {
        return orderExtendType;
    }

    public Byte getVipZeroHelpStatus() {
        return vipZeroHelpStatus;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setOrderExtendType(Byte orderExtendType) {
        this.orderExtendType = orderExtendType;
    }

    public void setVipZeroHelpStatus(Byte vipZeroHelpStatus) {
        this.vipZeroHelpStatus = vipZeroHelpStatus;
    }

    /**
     * Checks userId, orderExtendType and vipZeroHelpStatus in that order with null-safe equality.
     * The first mismatch returns false, and inherited paging state plays no part.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserOwnOrderWithExtendInfoParam)) return false;
        final UserOwnOrderWithExtendInfoParam other = (UserOwnOrderWithExtendInfoParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$orderExtendType = this.getOrderExtendType();
        final Object other$orderExtendType = other.getOrderExtendType();
        if (this$orderExtendType == null ? other$orderExtendType != null : !this$orderExtendType.equals(other$orderExtendType))
            return false;
        final Object this$vipZeroHelpStatus = this.getVipZeroHelpStatus();
        final Object other$vipZeroHelpStatus = other.getVipZeroHelpStatus();
        if (this$vipZeroHelpStatus == null ? other$vipZeroHelpStatus != null : !this$vipZeroHelpStatus.equals(other$vipZeroHelpStatus))
            return false;
        return true;
    }

    /**
     * A subclass that overrides this to reject the base type keeps equals symmetric, because
     * equals asks the other object before comparing any field.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UserOwnOrderWithExtendInfoParam;
    }

    /**
     * With all three fields null the hash is 357642: 1*59+43 = 102, then 102*59+43 = 6061, then
     * 6061*59+43. Paging values never enter it.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $orderExtendType = this.getOrderExtendType();
        result = result * PRIME + ($orderExtendType == null ? 43 : $orderExtendType.hashCode());
        final Object $vipZeroHelpStatus = this.getVipZeroHelpStatus();
        result = result * PRIME + ($vipZeroHelpStatus == null ? 43 : $vipZeroHelpStatus.hashCode());
        return result;
    }

    /**
     * Lists only the three fields declared here, so the printed text shows no paging values.
     */
    @Override
    public String toString() {
        return "UserOwnOrderWithExtendInfoParam(userId=" + this.getUserId() + ", orderExtendType=" + this.getOrderExtendType() + ", vipZeroHelpStatus=" + this.getVipZeroHelpStatus() + ")";
    }
}
