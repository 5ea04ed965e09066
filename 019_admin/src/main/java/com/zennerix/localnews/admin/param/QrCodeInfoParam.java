/*
 * Lombok data holder of a QR code's name, image URL and sort position.
 */
package com.zennerix.localnews.admin.param;

import lombok.Data;

/**
 * 地区公众号二维码信息
 */
@Data
public class QrCodeInfoParam {

    private String name;
    private String qrCodeUrl;
    private Integer sort;
}
