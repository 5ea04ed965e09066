/*
 * Pairs a QR code address with a type code in a Lombok data object.
 */
package com.zennerix.localnews.merchant.dto.center;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("二维码信息")
@Data
public class QrCodeInfoDTO {

    /**
     * A boxed Byte, so the type may be left null.
     */
    @ApiModelProperty(value = "类型 1：夺宝关注公众号 2：达人关注公众号 3：订单关注公众号")
    private Byte type;

    @ApiModelProperty(value = "二维码地址")
    private String qrCodeUrl;
}
