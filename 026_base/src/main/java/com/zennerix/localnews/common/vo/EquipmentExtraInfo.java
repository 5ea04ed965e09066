/*
 * Per-device base info keyed by the string device id: notification switch, current version,
 * operating system, phone model and an integer platform.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.Data;

/**
 * Row of equipment_extra_info, sharded by device id (EquipmentStrategy).
 */
@Data
public class EquipmentExtraInfo implements IEquipmentSharding {
    private String id;
    private Boolean enableNotification;
    private String currentVersion;
    private String operatingSystem;
    private String phoneModel;
    private Integer platform;
    private Date createTime;
    private Date modifyTime;
}
