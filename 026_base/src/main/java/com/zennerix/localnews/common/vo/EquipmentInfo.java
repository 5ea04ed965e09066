/*
 * Name and value of one device identifier, stored under the device's string id; it can be made
 * with the Lombok builder.
 */
package com.zennerix.localnews.common.vo;

import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One identifier (IMEI, idfa, ...) of a device.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EquipmentInfo {
    private String id;
    private String identifierName;
    private String identifierValue;
    private Date createTime;
}
