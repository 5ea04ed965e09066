/*
 * Builds a stable text form of request parameters for signing, independent of the order in which
 * the parameters arrive.
 */
package com.zennerix.localnews.common.util;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数的签名串
 */
public class HttpParamUtil {

    private HttpParamUtil() {
    }

    /**
     * 按参数名排序，拼接为 name=value，以分隔符连接；排除列表中的参数不参与签名
     */
    public static String getSignStr(Map<String, String[]> params, String separator, List<String> excludes) {
        StringBuilder sign = new StringBuilder();
        // Copying into a TreeMap sorts the names in natural string order. For example, {b=[2],
        // a=[1,3]} with separator & gives a=1,3&b=2.
        for (Map.Entry<String, String[]> entry : new TreeMap<>(params).entrySet()) {
            if (excludes != null && excludes.contains(entry.getKey())) {
                continue;
            }
            // A separator is added only between entries, so none leads or trails, even when the
            // first names are excluded.
            if (sign.length() > 0) {
                sign.append(separator);
            }
            // Several values of one name are joined with commas in their array order.
            sign.append(entry.getKey()).append('=').append(String.join(",", entry.getValue()));
        }
        return sign.toString();
    }
}
