/*
 * One app_version row per channel and version, holding release notes, a download link, a
 * forced-update target and Byte flags. Several field names differ from their column names, so
 * mapper mappings must name columns explicitly.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

/**
 * 应用版本信息（AppVersionMeta 中的当前最新版本；管理后台的版本维护, table app_version）
 */
@Data
public class AppVersion {
    private Long id;
    /** 渠道id, channel.id */
    private Long channelId;
    private String version;
    private String content;
    private String downloadLink;
    /** 更新方式 0 提示 1 强制 (is_force) */
    private Byte force;
    /** 强制更新的版本, only kept for a forced update */
    private String forceVersion;
    /** 审核状态 (publish_state) 1 提包审核中 */
    private Byte status;
    /** 启用 (status) 1 启用 */
    private Byte enable;
    private Date createTime;
}
