/*
 * Static helper with no instances; the hash is returned as MD5Util produces it, without case
 * change.
 */
package com.zennerix.localnews.common.util;

import com.zennerix.newidea.component.tools.MD5Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 积分商城接口的签名: 参数加上 appSecret 后按参数名升序排列, 依次拼接参数值后取 MD5
 */
public class MD5Sign {

    private MD5Sign() {
    }

    public static String sign(Map<String, String> params, String appSecret) {
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        // appSecret joins as a parameter, so it sorts by its key and replaces any caller-supplied
        // appSecret. Example: {timestamp=t, appKey=k, sign=z} with secret s joins "k" + "s" + "t".
        sorted.put("appSecret", appSecret);
        StringBuilder builder = new StringBuilder();
        sorted.values().forEach(value -> {
            if (value != null) {
                builder.append(value);
            }
        });
        return MD5Util.hgmd5(builder.toString());
    }
}
