/*
 * View scene and app id of a domain lookup; the primitive flag defaults to false.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class GetViewSceneDomainInfoParam {
    private String viewScene;
    private String appId;
    private boolean exclusionViewScene;
}
