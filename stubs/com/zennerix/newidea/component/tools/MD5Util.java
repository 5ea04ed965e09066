// Stand-in for the maker's framework class MD5Util: MD5 digests as lower-case hex of the UTF-8 text.
package com.zennerix.newidea.component.tools;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Util {

    public static String md5(String text) {
        return text == null ? null : DigestUtils.md5Hex(text);
    }

    public static String encode(String text) {
        return md5(text);
    }

    public static String hgmd5(String text) {
        return md5(text);
    }
}
