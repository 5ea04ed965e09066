// Stand-in for the maker's framework class BCConvert: full-width to half-width characters.
package com.zennerix.newidea.component.tools;

public class BCConvert {

    /** Full-width (U+FF01..U+FF5E, ideographic space) to the matching ASCII character. */
    public static char qj2bj(char c) {
        if (c == '\u3000') {
            return ' ';
        }
        if (c >= '\uFF01' && c <= '\uFF5E') {
            return (char) (c - 0xFEE0);
        }
        return c;
    }

    public static String qj2bj(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = qj2bj(chars[i]);
        }
        return new String(chars);
    }
}
