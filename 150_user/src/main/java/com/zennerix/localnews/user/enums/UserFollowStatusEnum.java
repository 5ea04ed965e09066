/*
 * Follow relation states stored as byte codes. FOLLOW is 0 and UNFOLLOW is 1, so the codes do not
 * match ordinal().
 */
package com.zennerix.localnews.user.enums;

public enum UserFollowStatusEnum {

    /**
     * 未关注
     */
    UNFOLLOW((byte) 1),
    /**
     * 已关注
     */
    FOLLOW((byte) 0),
    /**
     * 互相关注
     */
    EACH_FOLLOW((byte) 2);
    byte code;

    UserFollowStatusEnum(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
