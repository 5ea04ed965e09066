/*
 * Installed-app row. equals and hashCode use id, appName and packageName and skip both timestamps,
 * so rows that differ only in their times compare equal.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * App installed on a device; equal when device, name and package match.
 */
@Data
public class CommonEquipmentApp {
    private Long id;
    private String appName;
    private String packageName;
    private @EqualsAndHashCode.Exclude Date createTime;
    private @EqualsAndHashCode.Exclude Date modifyTime;
}
