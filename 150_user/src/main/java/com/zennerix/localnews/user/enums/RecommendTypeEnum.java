/*
 * Camel-case keys "sameCity" and "nearby" for the two candidate pools, returned by getName.
 */
package com.zennerix.localnews.user.enums;

/**
 * Candidate pools of the native-user recommendation.
 */
public enum RecommendTypeEnum {

    SAME_CITY("sameCity"),
    NEARBY("nearby");

    private final String name;

    RecommendTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
