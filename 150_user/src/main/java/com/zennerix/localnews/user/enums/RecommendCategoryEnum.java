/*
 * Lower-case keys "filter" and "other" for the two recommendation categories, returned by getName.
 */
package com.zennerix.localnews.user.enums;

/**
 * Categories of the native-user recommendation.
 */
public enum RecommendCategoryEnum {

    FILTER("filter"),
    OTHER("other");

    private final String name;

    RecommendCategoryEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
