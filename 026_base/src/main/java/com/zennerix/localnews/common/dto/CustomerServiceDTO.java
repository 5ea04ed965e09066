/*
 * Carries one area's customer service entry of a given type, with its number and QR code, through
 * Lombok-generated accessors.
 */
package com.zennerix.localnews.common.dto;

import lombok.Data;

/**
 * Customer service contact of an area: wechat number and QR code image.
 */
@Data
public class CustomerServiceDTO {
    private String areaCode;
    private Byte type;
    private String customerServiceNumber;
    private String customerServiceQrCode;
}
