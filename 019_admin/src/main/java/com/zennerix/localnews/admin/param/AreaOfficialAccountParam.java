package com.zennerix.localnews.admin.param;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @description: 区域公众号信息
 */
@ApiModel(value = "区域公众号信息")
@Data
public class AreaOfficialAccountParam {

    /**
     * 地区code
     */
    @ApiModelProperty(value = "地区code", required = true)
    private String areaCode;

    /**
     * 二维码信息
     */
    @ApiModelProperty(value = "二维码信息", required = true)
    private List<QrCodeInfoParam> qrCodeInfoList;

}
