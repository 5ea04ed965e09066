/*
 * Domain and base url pair returned through the domain facade.
 */
package com.zennerix.localnews.base.model.dto;

import lombok.Data;

@Data
public class AvailableDomainInfo {
    private String domain;
    private String baseUrl;
}
