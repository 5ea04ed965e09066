// Stand-in for the maker's framework class IPUtil: IPv4 text to number.
package com.zennerix.newidea.component.tools;

public class IPUtil {

    /** "1.2.3.4" -> 16909060; 0 when the text is no IPv4 address. */
    public static long ip2long(String ip) {
        if (ip == null) {
            return 0L;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return 0L;
        }
        long result = 0L;
        try {
            for (String part : parts) {
                int n = Integer.parseInt(part);
                if (n < 0 || n > 255) {
                    return 0L;
                }
                result = (result << 8) | n;
            }
        } catch (NumberFormatException e) {
            return 0L;
        }
        return result;
    }
}
