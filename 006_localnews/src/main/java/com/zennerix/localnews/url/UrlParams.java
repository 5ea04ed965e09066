package com.zennerix.localnews.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Query string of a protocol or share url: parameters with a value are appended in order, each
 * value url-encoded; parameters without a value are left out.
 */
final class UrlParams {

    private final StringBuilder url;

    /**
     * Tracks whether the next added parameter starts with ? or &.
     */
    private boolean first;

    UrlParams(String base) {
        this.url = new StringBuilder(base);
        // If the base already has a query, the first added parameter starts with &. For example, a
        // base ending in ?a=1 plus b=2 gives ?a=1&b=2.
        this.first = base.indexOf('?') < 0;
    }

    UrlParams add(String name, Object value) {
        // Both null and empty string values are skipped, so no bare name= ever appears.
        if (value == null || value.toString().isEmpty()) {
            return this;
        }
        url.append(first ? '?' : '&').append(name).append('=').append(encode(value.toString()));
        first = false;
        return this;
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch should not run. It turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins a base url (with or without a trailing slash) and a page path.
     */
    static String join(String baseUrl, String page) {
        // A null base becomes empty, so join(null, page) gives /page.
        String base = baseUrl == null ? "" : baseUrl;
        return base.endsWith("/") ? base + page : base + "/" + page;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
