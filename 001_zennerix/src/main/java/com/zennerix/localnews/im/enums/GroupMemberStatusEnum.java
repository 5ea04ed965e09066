/*
 * Membership states of a group member, each with a fixed integer code from 1 to 4; there is no
 * lookup by code.
 */
package com.zennerix.localnews.im.enums;

public enum GroupMemberStatusEnum {

    /**
     * 正常
     */
    NORAML(1),

    /**
     * 退出
     */
    LEFT(2),

    /**
     * 自动退出
     */
    AUTO_LEFT(3),

    /**
     * 被踢出群聊
     */
    KICK_OUT(4);

    private int code;

    public int getCode() {
        return code;
    }

    GroupMemberStatusEnum(int code) {
        this.code = code;
    }


}
