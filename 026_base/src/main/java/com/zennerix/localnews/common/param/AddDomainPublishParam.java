/*
 * Input for publishing a domain to a scene; scene and viewScene hold the bytes defined by
 * DomainScene and DomainViewScene.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

@Data
public class AddDomainPublishParam {
    private Long domainId;
    private Byte scene;
    private Byte viewScene;
    private String appId;
    private Byte status;
}
