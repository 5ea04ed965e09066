/*
 * The primitive scene always has a value, 0 by default, while view scene and app id may be null.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

/**
 * Cache key of the available-domain lookup.
 */
@Data
public class SelectAvailableDomainBySceneParam {
    private byte scene;
    private Byte viewScene;
    private String appId;
}
