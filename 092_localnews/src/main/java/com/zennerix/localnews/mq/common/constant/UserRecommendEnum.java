/*
 * Each constant holds the lowercase tag that getTag() returns; a tag that matches none of the
 * three has no constant.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * Kinds of user recommend data; the tag is the recommend type carried by UserRecommendDTO.
 */
public enum UserRecommendEnum {

    USER_ATTRIBUTE("attribute"),

    USER_BEHAVIOR("behavior"),

    USER_POSITION("position");

    private final String tag;

    UserRecommendEnum(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
