/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 32-character hex digest. A null
 * source throws NullPointerException.
 */
package com.zennerix.localnews.market.util;

import org.springframework.util.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * MD5 摘要（小写十六进制）
 */
public final class Md5Utils {

    private Md5Utils() {
    }

    public static String md5(String source) {
        return DigestUtils.md5DigestAsHex(source.getBytes(StandardCharsets.UTF_8));
    }
}
