/*
 * Shared constants for area codes, area names, a separator and integer boolean flags.
 */
package com.zennerix.localnews.news.constant;

public final class GlobalConstant {
    /**
     * Throwing here also blocks instantiation through reflection, not only from outside the class.
     */
    private GlobalConstant(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Short and 12-character forms of the global area code.
     */
    public static String GLOBAL_AREA = "0";
    public static String GLOBAL_AREA_FULL = "000000000000";

    public static String COMMA = ",";
    public static String LOCAL_NAME = "本地";
    public static String GLOBAL_NAME = "全国";

    public static Integer TRUE_VALUE = 1;

    public static Integer FALSE_VALUE = 0;

}
