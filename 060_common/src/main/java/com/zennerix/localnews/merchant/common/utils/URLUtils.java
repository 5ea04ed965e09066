/*
 * Joins a base URL and a page path with exactly one slash between them, then appends non-null
 * parameters as a URL-encoded query. A null base, path or map is simply left out.
 */
package com.zennerix.localnews.merchant.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

/**
 * Builds the H5 page links sent in merchant pushes: base url + page path + url-encoded query.
 */
public final class URLUtils {

    private URLUtils() {
    }

    public static String buildH5Url(String baseUrl, String pageUrl, Map<String, Object> paramMap) {
        StringBuilder url = new StringBuilder();
        if (baseUrl != null) {
            url.append(baseUrl);
        }
        if (pageUrl != null) {
            // Slash handling: "a/" plus "/p" drops one slash to give "a/p", and "a" plus "p"
            // inserts one. With no base, the page path is used exactly as given.
            boolean baseSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean pageSlash = pageUrl.startsWith("/");
            if (baseSlash && pageSlash) {
                url.append(pageUrl.substring(1));
            } else if (!baseSlash && !pageSlash && url.length() > 0) {
                url.append('/').append(pageUrl);
            } else {
                url.append(pageUrl);
            }
        }
        if (paramMap != null && !paramMap.isEmpty()) {
            // A page path that already contains a query gets the parameters after "&", otherwise
            // after "?".
            url.append(url.indexOf("?") >= 0 ? '&' : '?');
            boolean first = true;
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                // first stays true until an entry is written, so a skipped leading entry adds no
                // stray "&".
                if (Objects.isNull(entry.getValue())) {
                    continue;
                }
                if (!first) {
                    url.append('&');
                }
                // Only values are encoded; keys go in as given. Form encoding turns "a b" into
                // "a+b" and "&" into "%26".
                url.append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
                first = false;
            }
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every JVM must support, so the catch exists only to satisfy the
            // checked exception.
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
