/*
 * Builds MD5 request signatures from a parameter map in two layouts. Both layouts copy the map
 * into a TreeMap, so keys are taken in ascending natural order, and both skip the sign key itself
 * and any null or empty value.
 */
package com.zennerix.localnews.market.util;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * 第三方订单接口的签名：参数按名称排序，空值不参与签名
 */
public final class SignUtils {

    private SignUtils() {
    }

    /**
     * key1=value1&key2=value2...&secret=密钥 的 MD5
     */
    public static String generateSign(Map<String, Object> params, String secret) {
        StringBuilder source = new StringBuilder();
        // For {b=2, a=1, c=""} with secret s, the signed source is a=1&b=2&secret=s.
        new TreeMap<>(params).forEach((k, v) -> {
            if (Objects.nonNull(v) && !"sign".equals(k) && !v.toString().isEmpty()) {
                source.append(k).append('=').append(v).append('&');
            }
        });
        source.append("secret=").append(secret);
        return Md5Utils.md5(source.toString());
    }

    /**
     * 密钥 + key1value1key2value2... + 密钥 的 MD5
     */
    public static String generateConnectSign(Map<String, Object> params, String secret) {
        StringBuilder source = new StringBuilder(Objects.toString(secret, ""));
        // The same map gives s + a1b2 + s, which is sa1b2s. A null secret counts as empty at both
        // ends.
        new TreeMap<>(params).forEach((k, v) -> {
            if (Objects.nonNull(v) && !"sign".equals(k) && !v.toString().isEmpty()) {
                source.append(k).append(v);
            }
        });
        source.append(Objects.toString(secret, ""));
        return Md5Utils.md5(source.toString());
    }
}
