/*
 * Maps each channel placeholder constant to its key string; the only constant, CITY_NAME, maps to
 * "cityName".
 */
package com.zennerix.localnews.user.model.enums;

public enum ChannelPlaceholder {
    CITY_NAME("cityName");

    public String getPlaceholder() {
        return placeholder;
    }

    private String placeholder;

    ChannelPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
