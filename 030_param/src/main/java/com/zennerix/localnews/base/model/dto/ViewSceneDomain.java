/*
 * Domain, base url and view scene returned through the domain facade.
 */
package com.zennerix.localnews.base.model.dto;

import lombok.Data;

@Data
public class ViewSceneDomain {
    private String domain;
    private String baseUrl;
    private String viewScene;
}
