/*
 * Holds one follower link: the followed user's id, the follower's user id and the follower's area
 * code. Equality and hashing use all three fields, so the same pair of users with a different area
 * code counts as a different object.
 */
package com.zennerix.localnews.vo;

/**
 * 用户粉丝
 */
public class UserFuns {
    private Long userId;
    private Long funsUserId;
    private String funsAreaCode;

    public Long getUserId() {
        return this.userId;
    }

    public Long getFunsUserId() {
        return this.funsUserId;
    }

    public String getFunsAreaCode() {
        return this.funsAreaCode;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setFunsUserId(final Long funsUserId) {
        this.funsUserId = funsUserId;
    }

    public void setFunsAreaCode(final String funsAreaCode) {
        this.funsAreaCode = funsAreaCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserFuns)) return false;
        final UserFuns other = (UserFuns) o;
        // The other object's canEqual is checked so that a subclass overriding it cannot be equal
        // to a plain UserFuns in only one direction.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // Nulls compare equal to each other but not to a value.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$funsUserId = this.getFunsUserId();
        final Object other$funsUserId = other.getFunsUserId();
        if (this$funsUserId == null ? other$funsUserId != null : !this$funsUserId.equals(other$funsUserId))
            return false;
        final Object this$funsAreaCode = this.getFunsAreaCode();
        final Object other$funsAreaCode = other.getFunsAreaCode();
        if (this$funsAreaCode == null ? other$funsAreaCode != null : !this$funsAreaCode.equals(other$funsAreaCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof UserFuns;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Unlike VotePinParam, there is no parent hash to fold in, so hashing starts at 1.
        int result = 1;
        final Object $userId = this.getUserId();
        // With all three fields null, the steps give 1*59+43 = 102, then 102*59+43 = 6061, then
        // 6061*59+43 = 357642.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $funsUserId = this.getFunsUserId();
        result = result * PRIME + ($funsUserId == null ? 43 : $funsUserId.hashCode());
        final Object $funsAreaCode = this.getFunsAreaCode();
        result = result * PRIME + ($funsAreaCode == null ? 43 : $funsAreaCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UserFuns(userId=" + this.getUserId() + ", funsUserId=" + this.getFunsUserId() + ", funsAreaCode=" + this.getFunsAreaCode() + ")";
    }
}
