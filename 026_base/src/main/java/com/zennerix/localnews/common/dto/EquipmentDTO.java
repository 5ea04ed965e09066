/*
 * Holds a device report split into base info, identifiers and installed apps. Two partial
 * comparisons let callers tell which group changed between two reports. Neither comparison looks
 * at id or apps, unlike the Lombok equals, which compares every field.
 */
package com.zennerix.localnews.common.dto;

import com.zennerix.localnews.common.vo.CommonEquipmentApp;

import java.util.List;
import java.util.Objects;

import lombok.Data;

/**
 * A reported device: its id, base info, identifiers and installed apps.
 */
@Data
public class EquipmentDTO {
    private String id;
    private String curVer;
    private Integer platform;
    private String operatingSystem;
    private String phoneModel;
    private Boolean enableNotification;

    private String androidId;
    private String androidUuid;
    private String IMEI;
    private String idfa;
    private String iosId;

    private List<CommonEquipmentApp> apps;

    /**
     * Same base info (version, platform, system, model, notification switch).
     */
    public boolean baseInfoEquals(EquipmentDTO other) {
        // Returns false for a null argument. Fields match by Objects.equals, so two nulls count as
        // equal.
        return other != null
                && Objects.equals(curVer, other.curVer)
                && Objects.equals(platform, other.platform)
                && Objects.equals(operatingSystem, other.operatingSystem)
                && Objects.equals(phoneModel, other.phoneModel)
                && Objects.equals(enableNotification, other.enableNotification);
    }

    /**
     * Same identifiers (androidId, androidUuid, IMEI, idfa, iosId).
     */
    public boolean uniqueEquals(EquipmentDTO other) {
        // Two reports that both lack every identifier compare equal here, since all five nulls
        // match.
        return other != null
                && Objects.equals(androidId, other.androidId)
                && Objects.equals(androidUuid, other.androidUuid)
                && Objects.equals(IMEI, other.IMEI)
                && Objects.equals(idfa, other.idfa)
                && Objects.equals(iosId, other.iosId);
    }
}
