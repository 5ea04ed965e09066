/*
 * Picks a sign name from two month-indexed tables by comparing the day of month with that month's
 * start day.
 */
package com.zennerix.localnews.user.utils;

import java.time.LocalDate;

/**
 * Western zodiac sign of a birthday.
 */
public final class ConstellationUtils {

    /** First day of each sign within its starting month (January..December). */
    private static final int[] START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** Sign that starts in each month, January..December. */
    private static final String[] SIGNS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    private ConstellationUtils() {
    }

    public static String calculateConstellation(LocalDate birthday) {
        if (birthday == null) {
            return null;
        }
        // getMonthValue is 1..12, so the index always lies within 0..11 for both tables.
        int monthIndex = birthday.getMonthValue() - 1;
        // On or after the start day the month's own sign applies: March 25 gives index 2, and 25
        // >= 21 selects SIGNS[2]. January 5 falls back to index (0 + 11) % 12 = 11.
        if (birthday.getDayOfMonth() >= START_DAY[monthIndex]) {
            return SIGNS[monthIndex];
        }
        // before the start day the sign of the previous month still holds
        return SIGNS[(monthIndex + 11) % 12];
    }
}
