/*
 * Marks special forum types. NOVICE, type 1, is the only one.
 */
package com.zennerix.localnews.news.enums;

import java.util.Arrays;
import java.util.Optional;

public enum SpecialForumEnum {

    NOVICE(1); // 新手区

    private int type;

    SpecialForumEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns an empty Optional, not null, for any type other than 1.
     */
    public static Optional<SpecialForumEnum> getByType(int type) {
        return Arrays.stream(SpecialForumEnum.values()).filter(p -> p.getType() == type).findAny();
    }
}
