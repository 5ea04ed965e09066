package com.zennerix.localnews.common.dto;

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
}
