// Stand-in for the maker's framework class BitOperatorUtil: bit flags in a long or in an array of 64-bit segments.
package com.zennerix.newidea.component.tools;

import java.util.Arrays;

public class BitOperatorUtil {

    private static long value(Number n) {
        return n == null ? 0L : n.longValue();
    }

    public static boolean getBitAsBoolean(Number value, int index) {
        return ((value(value) >>> index) & 1L) == 1L;
    }

    public static Long setBitToLong(Number value, int index) {
        return value(value) | (1L << index);
    }

    public static Long clearBit(Number value, int index) {
        return value(value) & ~(1L << index);
    }

    /** Bit index lives in segment index / 64, at position index % 64. */
    public static boolean hasBit(Long[] segments, int index) {
        int seg = index / 64;
        if (segments == null || seg >= segments.length || segments[seg] == null) {
            return false;
        }
        return getBitAsBoolean(segments[seg], index % 64);
    }

    /** Sets (isAdd) or clears the bit; the array grows when the index needs a further segment. */
    public static Long[] setBitToArray(Long[] segments, int index, boolean isAdd) {
        int seg = index / 64;
        Long[] result = segments == null ? new Long[0] : segments;
        if (seg >= result.length) {
            int oldLength = result.length;
            result = Arrays.copyOf(result, seg + 1);
            Arrays.fill(result, oldLength, result.length, 0L);
        } else {
            result = result.clone();
        }
        result[seg] = isAdd ? setBitToLong(result[seg], index % 64) : clearBit(result[seg], index % 64);
        return result;
    }
}
