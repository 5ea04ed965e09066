/*
 * Group actions, each with a distinct numeric code from 1 to 5; getByCode maps a code back to its
 * constant.
 */
package com.zennerix.localnews.im.enums;

import java.util.Objects;

public enum GroupActionEnum {

    BLOCK(1),

    UNBLOCK(2),

    KICK_OUT(3),

    CREATE(4),

    MODIFY(5);

    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Scans all constants in order, so an unknown code such as 0 or 6 returns null and callers
     * must check for it.
     */
    public static GroupActionEnum getByCode(int code) {
        for (GroupActionEnum actionEnum : GroupActionEnum.values()) {
            if (Objects.equals(actionEnum.getCode(), code)) {
                return actionEnum;
            }
        }
        return null;
    }

    GroupActionEnum(int code) {
        this.code = code;
    }


}
