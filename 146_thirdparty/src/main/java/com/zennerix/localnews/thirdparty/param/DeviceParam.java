/*
 * Holds the device details sent with an SSP request as a Lombok @Data bean. The fastjson
 * annotations map the camelCase fields to snake_case JSON keys. The Swagger "required" flags only
 * document the API: nothing shown here checks them.
 */
package com.zennerix.localnews.thirdparty.param;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 请求SSP的 device 信息<br/>
 */
@ApiModel("请求SSP的 device 信")
@Data
public class DeviceParam {

    /**
     * Unlike the fields after it, ip is not marked required.
     */
    @ApiModelProperty("是 设备的ip")
    private String ip;

    @ApiModelProperty(value = "是 user agent", required = true)
    private String ua;

    @ApiModelProperty(value = "是 设备型号", required = true)
    private String model;

    @ApiModelProperty(value = "是 \u2f63生产\u2f1a厂商，例\uf9b5如:Samsun", required = true)
    private String make;

    @ApiModelProperty(value = "是 \u2f3f手机品牌", required = true)
    private String brand;

    /**
     * This is read and written as connection_type. An empty string, not null, is documented as
     * meaning unknown.
     */
    @JSONField(name = "connection_type")
    @ApiModelProperty(value = "是 链接类型，空串\uf905表示未知，wifi, 2g, 3g, 4g,5h， ethernet,cell_unknown", required = true)
    private String connectionType;

    /**
     * Because this is an Integer, it can be null. The documented values 1 and 2 are not enforced.
     */
    @ApiModelProperty(value = "是 设备\u2f45方向，1:纵向，2:横向", required = true)
    private Integer orientation;

    @ApiModelProperty("否 运营商，0:移动，1:电信，3:联通，4:unknown")
    private Integer carrier;

    @ApiModelProperty("否 MAC地址")
    private String mac;

    /**
     * Each md5 variant has its own snake_case key and sits beside its raw value, so either or both
     * may be sent.
     */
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

    /**
     * The documented values are ios, android and wp; any other string passes through unchecked.
     */
    @ApiModelProperty(value = "是 操作系统类型, ios android wp(windows phone)", required = true)
    private String os;

    @JSONField(name = "os_version")
    @ApiModelProperty(value = "是 操作系统版本", required = true)
    private String osVersion;
}
