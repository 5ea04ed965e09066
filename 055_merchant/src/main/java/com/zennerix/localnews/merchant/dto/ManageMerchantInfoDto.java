/*
 * Carries a merchant store's profile for back-office queries: name, category, contact, region
 * codes, address, opening hours, images, descriptions, bound user and shelf status. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and the Swagger annotations
 * describe each field in the API model. Head pictures and album are kept as JSON array strings,
 * not lists.
 */
package com.zennerix.localnews.merchant.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Java supplies a public no-args constructor here, and every field starts null, including the
 * boxed Integer and Long values, so openType and isShelf need a null check before unboxing.
 */
@ApiModel(description = "后台查询装修基本信息出参")
@Data
public class ManageMerchantInfoDto {
    /**
     * This is the merchant's own id, distinct from userId, the user account bound to the merchant.
     */
    @ApiModelProperty("商家id")
    private Long id;
    /**
     * 店铺名称
     */
    @ApiModelProperty("店铺名称")
    private String merchantName;

    /**
     * 商户行业分类id
     */
    @ApiModelProperty("商户行业分类id")
    private Long categoryId;

    /**
     * 商家店铺简称
     */
    @ApiModelProperty("商家店铺简称")
    private String shortName;


    /**
     * 联系人名称
     */
    @ApiModelProperty("'联系人名称")
    private String manageName;

    /**
     * 联系电话
     */
    @ApiModelProperty("联系电话")
    private String mobile;

    /**
     * 省编码
     */
    @ApiModelProperty("省编码")
    private String provinceCode;

    /**
     * 市编码
     */
    @ApiModelProperty("市编码")
    private String cityCode;

    /**
     * 区编码
     */
    @ApiModelProperty("区编码")
    private String countyCode;

    /**
     * 详细地址信息
     */
    @ApiModelProperty("详细地址信息")
    private String address;

    /**
     * 开放时间 0: 全天开放 1: 指定时间开放
     */
    @ApiModelProperty("开放时间 0: 全天开放 1: 指定时间开放")
    private Integer openType;

    /**
     * 营业开始时间 0000 为00:00
     */
    @ApiModelProperty("营业开始时间 0000 为00:00")
    private String openTime;

    /**
     * 营业结束时间 0000 为00:00
     */
    @ApiModelProperty("营业结束时间 0000 为00:00")
    private String closeTime;

    /**
     * 店铺头图的json数组字符串
     */
    @ApiModelProperty("店铺头图的json数组字符串")
    private String headPics;

    /**
     * logo图片地址
     */
    @ApiModelProperty("logo图片地址")
    private String logo;

    /**
     * 相册图片地址的json数组集合
     */
    @ApiModelProperty("相册图片地址的json数组集合")
    private String album;

    /**
     * 商户一句话描述
     */
    @ApiModelProperty("商户一句话描述")
    private String des;

    /**
     * 商家绑定的用户id
     */
    @ApiModelProperty("商家绑定的用户id")
    private Long userId;

    /**
     * 店铺详情描述
     */
    @ApiModelProperty("店铺详情描述")
    private String detailContent;

    /**
     * 店铺可用状态 0未审核1审核上架2审核下架
     */
    @ApiModelProperty("店铺可用状态 0未审核1审核上架2审核下架")
    private Integer isShelf;

    /**
     * 下架原因
     */
    @ApiModelProperty("下架原因")
    private String removalReason;



}
