/*
 * Domain and protocol paired with a view scene and an app id.
 */
package com.zennerix.localnews.common.vo;

import lombok.Data;

@Data
public class ViewSceneInfo {
    private String domain;
    private String protocol;
    private String viewScene;
    private String appId;
}
