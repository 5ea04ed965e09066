// Stand-in for the maker's framework class NumberUtils: lenient number parsing and money formatting.
package com.zennerix.newidea.component.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /** The text as an int; 0 when blank or not a number. */
    public static int parseToInt(String text) {
        try {
            return text == null ? 0 : new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text as a long; 0 when blank or not a number. */
    public static long parseToLong(String text) {
        try {
            return text == null ? 0L : new BigDecimal(text.trim()).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Two decimals, e.g. 1.5 -> "1.50". */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
