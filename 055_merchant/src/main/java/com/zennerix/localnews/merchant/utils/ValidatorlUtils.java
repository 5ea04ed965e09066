/*
 * Static check that a string consists only of digits.
 */
package com.zennerix.localnews.merchant.utils;

/**
 * Small input checks used by the merchant services.
 */
public final class ValidatorlUtils {

    private ValidatorlUtils() {
    }

    /**
     * True when the text is non-empty and made of digits only.
     */
    public static boolean checkNum(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        // No sign or decimal point is accepted, so "-5" and "1.0" fail. A run of twenty nines
        // passes, yet it exceeds the range of long.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
