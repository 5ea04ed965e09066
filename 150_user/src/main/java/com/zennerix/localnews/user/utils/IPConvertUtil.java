/*
 * A static lookup of location data for an address string. find returns null for every input,
 * including null.
 */
package com.zennerix.localnews.user.utils;

import com.zennerix.localnews.common.vo.IP;

/**
 * Looks an address up in the IP location library. No library data ships with this build, so
 * every address counts as absent from it (null), which callers treat as "not in the IP library".
 */
public final class IPConvertUtil {

    private IPConvertUtil() {
    }

    public static IP find(String ip) {
        return null;
    }
}
