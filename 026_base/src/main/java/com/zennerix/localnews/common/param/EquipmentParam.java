/*
 * Device report made of the shared BasicParam fields plus Android and iOS identifiers, the
 * notification switch, phone model, system and the installed app list. Lombok's equals, hashCode
 * and toString include the BasicParam fields as well.
 */
package com.zennerix.localnews.common.param;

import com.zennerix.localnews.common.vo.BasicParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Device report: base params plus the device identifiers.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class EquipmentParam extends BasicParam {
    private String androidId;
    private String androidUuid;
    private String IMEI;
    private String idfa;
    private String iosId;
    private Boolean enableNotification;
    private String phoneModel;
    private String operatingSystem;

    /** json array of AppInfoParam */
    private String appInfoParamList;
}
