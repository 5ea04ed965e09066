// Stand-in for the maker's framework class StringUtils: commons-lang3 StringUtils plus the few helpers the project calls.
package com.zennerix.newidea.component.tools;

public class StringUtils extends org.apache.commons.lang3.StringUtils {

    public static boolean notEquals(CharSequence a, CharSequence b) {
        return !equals(a, b);
    }

    /** Replaces each "{}" placeholder in turn with the next parameter. */
    public static String convertMessage(String template, Object... params) {
        if (template == null || params == null || params.length == 0) {
            return template;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int i = 0;
        int idx;
        while (i < params.length && (idx = template.indexOf("{}", from)) >= 0) {
            sb.append(template, from, idx).append(params[i++]);
            from = idx + 2;
        }
        return sb.append(template.substring(from)).toString();
    }

    /** 13812345678 -> 138****5678 */
    public static String hideMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Compares dotted version strings numerically: negative, zero or positive as v1 is lower, equal or higher. */
    public static int compareVersion(String v1, String v2) {
        if (equals(v1, v2)) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String s) {
        String digits = s.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** True when version is at or above the given base version. */
    public static boolean isGrateOrEqualThan(String version, String base) {
        return compareVersion(version, base) >= 0;
    }

    /** True when version is below the given base version. */
    public static boolean isLessThan(String version, String base) {
        return compareVersion(version, base) < 0;
    }
}
