/*
 * Scene, view scene and app id, all as strings, for an available-domain lookup.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class GetAvailableDomainInfoParam {
    private String scene;
    private String viewScene;
    private String appId;
}
