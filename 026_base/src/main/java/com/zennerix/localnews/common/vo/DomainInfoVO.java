/*
 * Publish record view that carries its domain id together with that domain's protocol and name,
 * plus scene, view scene, app id, status and timestamps.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

@Data
public class DomainInfoVO {
    private Long id;
    private Long domainId;
    private String protocol;
    private String domain;
    private Byte scene;
    private Byte viewScene;
    private String appId;
    private Byte status;
    private Date createTime;
    private Date modifyTime;
}
