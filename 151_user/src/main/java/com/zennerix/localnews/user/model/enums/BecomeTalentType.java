/*
 * Codes for how a user became a talent: 1 for USER and 2 for ADMIN, read through getCode.
 */
package com.zennerix.localnews.user.model.enums;

/**
 * How a user became a talent.
 */
public enum BecomeTalentType {

    USER(1),
    ADMIN(2);

    private final Integer code;

    BecomeTalentType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
