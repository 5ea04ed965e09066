/*
 * Plain data holder pairing a domain and base URL with a view scene; Lombok's @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class ViewSceneDomain {
    private String domain;
    private String baseUrl;
    private String viewScene;
}
