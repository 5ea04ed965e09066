/*
 * A single user level constant, INITIAL_USER, whose type code is 0, read through getType.
 */
package com.zennerix.localnews.user.enums;

/**
 * User level.
 */
public enum LevelEnum {

    INITIAL_USER(0);

    private final Integer type;

    LevelEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
