/*
 * Static signing helper; the private constructor blocks instances.
 */
package com.zennerix.localnews.thirdparty.util;

import com.zennerix.newidea.component.tools.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 三方接口签名工具
 */
public class SignUtils {

    private SignUtils() {
    }

    /**
     * 团油接口签名: secret + 按参数名升序拼接的 key+value (跳过空值和 sign) + secret, 取 MD5 (大写)
     */
    public static String generateSignForOil(Map<String, Object> params, String secret) {
        StringBuilder builder = new StringBuilder(secret == null ? "" : secret);
        new TreeMap<>(params).forEach((k, v) -> {
            // Example: params {b=2, a=1, sign=x, c=""} with secret s join "s" + "a1" + "b2" + "s"
            // = "sa1b2s" before hashing; a null secret counts as empty.
            if (v != null && !"sign".equals(k) && !v.toString().isEmpty()) {
                builder.append(k).append(v);
            }
        });
        builder.append(secret == null ? "" : secret);
        return MD5Util.hgmd5(builder.toString()).toUpperCase();
    }
}
