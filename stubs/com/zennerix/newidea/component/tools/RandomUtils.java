// Stand-in for the maker's framework class RandomUtils: random numbers and codes.
package com.zennerix.newidea.component.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {

    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Random int in [min, max); min when max <= min. */
    public static int nextInt(int min, int max) {
        return max <= min ? min : ThreadLocalRandom.current().nextInt(min, max);
    }

    /** Random long in [min, max); min when max <= min. */
    public static long nextLong(long min, long max) {
        return max <= min ? min : ThreadLocalRandom.current().nextLong(min, max);
    }

    public static long nextLong() {
        return ThreadLocalRandom.current().nextLong(0, Long.MAX_VALUE);
    }

    /** Random number with the given decimals in [min, max]. */
    public static double randomDouble(int scale, double min, double max) {
        double value = max <= min ? min : ThreadLocalRandom.current().nextDouble(min, max);
        double rounded = BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
        return Math.min(Math.max(rounded, min), max);
    }

    /** A numeric code of the given length, e.g. an SMS code "048213". */
    public static String getShortCode(int length) {
        return random(length, DIGITS);
    }

    /** Random letters, with digits mixed in when withNumber is true. */
    public static String getRandomStr(int length, boolean withNumber) {
        return random(length, withNumber ? LETTERS + DIGITS : LETTERS);
    }

    /** A random whole number from a range setting "min-max" (also "min,max" or "min~max"), or the number itself; 0 when blank. */
    public static Integer getRandomTime(String range) {
        if (range == null || range.trim().isEmpty()) {
            return 0;
        }
        String[] parts = range.trim().split("\\s*[-,~]\\s*");
        int min = Integer.parseInt(parts[0].trim());
        int max = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : min;
        return max <= min ? min : ThreadLocalRandom.current().nextInt(min, max + 1);
    }

    private static String random(int length, String chars) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(ThreadLocalRandom.current().nextInt(chars.length())));
        }
        return sb.toString();
    }
}
