/*
 * Wraps a generated short url in its single sortUrl field.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Generated short link.
 */
@Data
public class ShortLinkMeta {
    private String sortUrl;
}
