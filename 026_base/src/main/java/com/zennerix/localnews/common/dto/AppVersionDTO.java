/*
 * Carries one app version row for two readers. The first group of fields is client-facing:
 * platform, channel, version, content, download link, force flag and publish state. The group
 * below it holds the admin console fields with the version's channel details. Lombok @Data
 * generates accessors, equals and hashCode over every field.
 */
package com.zennerix.localnews.common.dto;

import java.util.Date;
import lombok.Data;

/**
 * Latest client version offered to an app, as returned by AppVersionSupplyService.
 */
@Data
public class AppVersionDTO {
    private Long id;
    private Integer platform;
    private String channel;
    private String version;
    private String content;
    private String downloadLink;

    /** 0 提示更新 1 强制更新 */
    private Integer isForce;
    private Integer publishState;

    /** admin console: the version's channel and that channel's type, name and code */
    private Long channelId;
    private Integer mobileType;
    private String name;
    private String code;
    /** admin console: the row as kept there (see common.vo.AppVersion) */
    private Byte force;
    private String forceVersion;
    private Byte status;
    private Byte enable;
    private Date createTime;
}
