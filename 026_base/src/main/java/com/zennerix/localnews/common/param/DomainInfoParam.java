/*
 * Request for a base h5 url, giving the scene, view scene and app id as strings.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

/**
 * Scene whose base h5 url is asked for.
 */
@Data
public class DomainInfoParam {
    private String scene;
    private String viewScene;
    private String appId;
}
