/*
 * Holds an area's official account name and the reference to its QR code image.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * WeChat official account of an area.
 */
@Data
public class OfficialAccountDTO {
    private String areaCode;
    private String officialAccountName;
    private String officialAccountQrCode;
}
