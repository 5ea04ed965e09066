/*
 * Carries the display name and package name of one app that a device reports.
 */
package com.zennerix.localnews.common.param;

import lombok.Data;

/**
 * One installed app reported by a device.
 */
@Data
public class AppInfoParam {
    private String appName;
    private String packageName;
}
