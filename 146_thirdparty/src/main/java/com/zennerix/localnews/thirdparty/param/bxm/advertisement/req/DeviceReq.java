/*
 * Carries the device part of an ad request to the SSP as a Lombok data bean with generated
 * getters, setters, equals, hashCode and toString. fastjson writes each field under its Java name
 * unless @JSONField gives it a snake_case name, and the Swagger annotations only document the
 * fields.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.req;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("请求SSP的 device 信")
public class DeviceReq {
    /**
     * Each Swagger description opens with 是 (yes) or 否 (no) as a per-field flag before the text.
     */
    @ApiModelProperty("是 设备的ip")
    private String ip;
    @ApiModelProperty("是 user agent")
    String ua;
    @ApiModelProperty("是 设备型号")
    private String model;
    @ApiModelProperty("\u662f \u2f63\u751f\u4ea7\u2f1a\u5382\u5546\uff0c\u4f8b\uf9b5\u5982:Samsun")
    private String make;
    @ApiModelProperty("\u662f \u2f3f\u624b\u673a\u54c1\u724c")
    private String brand;
    @JSONField(name = "connection_type")
    @ApiModelProperty("\u662f \u94fe\u63a5\u7c7b\u578b\uff0c\u7a7a\u4e32\uf905\u8868\u793a\u672a\u77e5\uff0cwifi, 2g, 3g, 4g,5h\uff0c ethernet,cell_unknown")
    private String connectionType;
    @ApiModelProperty("\u662f \u8bbe\u5907\u2f45\u65b9\u5411\uff0c1:\u7eb5\u5411\uff0c2:\u6a2a\u5411")
    private Integer orientation;
    /**
     * The listed codes skip 2, with 4 marking an unknown carrier.
     */
    @ApiModelProperty("否 运营商，0:移动，1:电信，3:联通，4:unknown")
    private Integer carrier;
    @ApiModelProperty("否 MAC地址")
    private String mac;
    @JSONField(name = "mac_md5")
    @ApiModelProperty("否 md5加密的MAC地址")
    private String macMd5;
    @ApiModelProperty("否 IMEI码")
    private String imei;
    @JSONField(name = "imei_md5")
    @ApiModelProperty("否 md5加密的IMEI码")
    private String imeiMd5;
    @ApiModelProperty("否 imsi码")
    private String imsi;
    @JSONField(name = "android_id")
    @ApiModelProperty("否 Android ID")
    private String androidId;
    @JSONField(name = "android_id_md5")
    @ApiModelProperty("否 md5加密的Android ID")
    private String androidIdMd5;
    @JSONField(name = "android_adid")
    @ApiModelProperty("否 Android AD ID")
    private String androidAdid;
    @ApiModelProperty("否 ios系统的idfa")
    private String idfa;
    @JSONField(name = "idfa_md5")
    @ApiModelProperty("否 md5加密的ios系统的idfa")
    private String idfaMd5;
    @ApiModelProperty("是 操作系统类型, ios android wp(windows phone)")
    private String os;
    @JSONField(name = "os_version")
    @ApiModelProperty("是 操作系统版本")
    private String osVersion;
    /**
     * hidden = true drops screen and geo from the Swagger docs only; fastjson still serializes
     * them when they are non-null.
     */
    @ApiModelProperty(value = "否 设备的屏幕信息",hidden = true)
    private ScreenReq screen;
    @ApiModelProperty(value = "否 设备的位置信息",hidden = true)
    private GeoReq geo;
}
