/*
 * Tells whether an area relation points at a forum, type 1, or at a topic, type 2.
 */
package com.zennerix.localnews.news.enums;

public enum AreaRelationTypeEnum {

    /**
     * 论坛
     */
    FORUM(1),

    /**
     * 话题
     */
    TOPIC(2);

    private int type;

    AreaRelationTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
