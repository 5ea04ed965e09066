/*
 * Domain and base url together with the view scene they belong to.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class ViewSceneBaseUrl {
    private String domain;
    private String baseUrl;
    private String viewScene;
}
