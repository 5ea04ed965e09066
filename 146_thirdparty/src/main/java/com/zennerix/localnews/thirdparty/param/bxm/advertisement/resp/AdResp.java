/*
 * Models one ad from the SSP response, read by fastjson, which binds snake_case JSON keys to
 * camelCase fields via @JSONField; Lombok supplies the accessors and Swagger the field
 * descriptions.
 */
package com.zennerix.localnews.thirdparty.param.bxm.advertisement.resp;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * <p>
 *      变现猫SSP广告
 * </p>
 *
 */
@Data
@ApiModel(description = "变现猫SSP广告")
public class AdResp {
    
    @ApiModelProperty(value = "是 广告id")
    private String id;
    
    /**
     * Echoes the place_token from the request, which ties this ad back to the slot that asked for
     * it.
     */
    @JSONField(name = "place_token")
    @ApiModelProperty(value = "是 \u2f34告位id，与request中的place_token对应")
    private String placeToken;
    
    /**
     * ActionClickType in this package defines the int codes 0 through 9 for click behaviours.
     */
    @ApiModelProperty(value = "是 广告动作类型")
    private Integer action;
    
    @ApiModelProperty(value = "是 告宽度")
    private Integer w;
    
    @ApiModelProperty(value = "是 广告高度")
    private Integer h;
    
    @JSONField(name = "app_bundle")
    @ApiModelProperty(value = "否 Android应")
    private String appBundle;
    
    @JSONField(name = "app_ver")
    @ApiModelProperty(value = "否 应用版本号")
    private String appVer;
    
    @JSONField(name = "deeplink_url")
    @ApiModelProperty(value = "否 deeplink 链接")
    private String deeplinkUrl;
    
    @JSONField(name = "target_url")
    @ApiModelProperty(value = "是 \u2f6c目标地址, \u2fa5里\uf9e9\u2faf面的宏需要予以替换")
    private String targetUrl;
    
    @JSONField(name = "click_trackers")
    @ApiModelProperty(value = "是 当点击\u2f34广告时，监控URL列\uf99c表，应在后台访问, \u2fa5面的宏需要予以替换")
    private String[] clickTrackers;
    
    @JSONField(name = "imp_trackers")
    @ApiModelProperty(value = "是 当\u2f34广告被展示时，监控URL列\uf99c表，应在后台访问, \u2fa5面的宏需要予以替换")
    private String[] impTrackers;
    
    @JSONField(name = "app_trackers")
    @ApiModelProperty(value = "否 APP监测信息")
    private Object[] appTrackers;
    
    @ApiModelProperty(value = "是 \u2f34告创意类型")
    private Integer type;
    
    /**
     * Amount in fen, so 150.0 means 1.50 yuan; if the key is missing from the JSON the field stays
     * null, not 0.
     */
    @ApiModelProperty(value = "否 广告价格，若没有该数据则为0, 单位为分")
    private Float price;
    
    /**
     * A field cannot be named native because that is a Java keyword, so the JSON key is bound
     * explicitly here.
     */
    @JSONField(name = "native")
    @ApiModelProperty(value = "否 生广告")
    private NativeResp nativeObject;
    
    @ApiModelProperty(value = "否 保留字段")
    private String ext;
    
}
