/*
 * One published domain: the protocol and domain to join, scene and view scene as stored bytes, and
 * an app id.
 */
package com.zennerix.localnews.common.entity;

import lombok.Data;

/**
 * An available domain published for a scene.
 */
@Data
public class DomainInfo {
    private Long id;
    private String protocol;
    private String domain;
    private Byte scene;
    private Byte viewScene;
    private String appId;
}
