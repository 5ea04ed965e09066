/*
 * Maps integer type codes to special forum sections.
 */
package com.zennerix.localnews.news.model.enums;

import java.util.Arrays;
import java.util.Optional;

/**
 * @Description: 特色板块
 */
public enum SpecialForumEnum {

    /**
     * 新手帖
     */
    NOVICE(1);


    private int type;


    SpecialForumEnum(int type) {
        this.type = type;
    }


    public int getType() {
        return type;
    }


    /**
     * Scans values() in order and returns an empty Optional for unknown codes. For example,
     * getByType(1) yields NOVICE, while getByType(2) is empty.
     */
    public static Optional<SpecialForumEnum> getByType(int type) {
        return Arrays.stream(values()).filter(p -> p.getType() == type).findAny();
    }

}
