/*
 * Maps sale-model codes 0 and 1 to their Chinese labels through a linear scan of the constants.
 */
package com.zennerix.localnews.merchant.enums;

public enum GoodsSaleModelEnum {
    TO_SHOP(0, "到店"),
    EXPRESS(1, "邮寄");

    private Integer type;

    private String description;

    GoodsSaleModelEnum(Integer type, String description) {
        this.type = type;
        this.description = description;
    }

    public static String getDescriptionByType(Integer type) {
        for (GoodsSaleModelEnum value : values()) {
            // Equals is called on the constant's code, so a null type matches nothing and yields
            // an empty string.
            if (value.getType().equals(type)) {
                return value.getDescription();
            }
        }
        return "";
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
