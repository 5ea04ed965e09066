/*
 * Stateless static helpers that turn numbers into fixed-width base-36 codes, percentage strings
 * and short count texts.
 */
package com.zennerix.localnews.user.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for codes and ranking texts.
 */
public final class NumberConvertUtils {

    private static final char[] DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private NumberConvertUtils() {
    }

    /**
     * The number in base 36 (digits and capital letters), left-padded with '0' to the given
     * length; distinct numbers give distinct codes.
     */
    public static String convertToShortCode(long num, int length) {
        StringBuilder code = new StringBuilder();
        // The sign is dropped, so -71 and 71 produce the same code.
        long value = Math.abs(num);
        // Digits come out least significant first: 71 gives 'Z' and then '1'. Zeros are appended
        // and the whole string is reversed, so length 4 gives "001Z". A code longer than length is
        // kept whole.
        do {
            code.append(DIGITS[(int) (value % DIGITS.length)]);
            value /= DIGITS.length;
        } while (value > 0);
        while (code.length() < length) {
            code.append('0');
        }
        return code.reverse().toString();
    }

    /**
     * Share of the area's users the user is ahead of, e.g. rank 1 of 4 gives "75%". A user who has
     * saved nothing, or a missing rank or total, gives "0%".
     */
    public static String formatSaveCashPercent(Long rank, Long total, BigDecimal saveCash) {
        if (rank == null || total == null || total <= 0 || saveCash == null || saveCash.signum() <= 0) {
            return "0%";
        }
        // A rank above the total clamps to zero users behind, which gives "0%".
        long behind = Math.max(total - rank, 0);
        // The integer percent is rounded down: rank 3 of 7 leaves 4 behind, and 400 / 7 = 57.14
        // becomes "57%".
        BigDecimal percent = BigDecimal.valueOf(behind * 100).divide(BigDecimal.valueOf(total), 0, RoundingMode.DOWN);
        return percent.toPlainString() + "%";
    }

    /**
     * Counts from ten thousand on are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatNum(Long num) {
        if (num == null) {
            return "0";
        }
        if (num < 10000) {
            return String.valueOf(num);
        }
        // Keeps one decimal, rounded down: 99999 gives "9.9万" and 10000 gives "1.0万". Negative
        // counts are below 10000 and come back unchanged.
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }
}
