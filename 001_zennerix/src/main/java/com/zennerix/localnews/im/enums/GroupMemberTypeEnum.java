/*
 * Kinds of group member, each carrying a fixed integer code from 1 to 4, read through getCode.
 */
package com.zennerix.localnews.im.enums;

/**
 * 群成员身份
 *
 */
public enum GroupMemberTypeEnum {

    /**
     * 普通人
     */
    NORMAL(1),

    /**
     * 虚拟人
     */
    VIRTUAL(2),

    /**
     * 管理者
     */
    MANAGE(3),

    /**
     * 运营活动号渠道的用户
     */
    ACTIVITY(4);

    private int code;

    public int getCode() {
        return code;
    }

    GroupMemberTypeEnum(int code) {
        this.code = code;
    }


}
