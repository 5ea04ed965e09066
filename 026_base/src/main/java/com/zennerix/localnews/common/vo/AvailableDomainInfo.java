/*
 * Lookup result that pairs a domain with its base url.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class AvailableDomainInfo {
    private String domain;
    private String baseUrl;
}
