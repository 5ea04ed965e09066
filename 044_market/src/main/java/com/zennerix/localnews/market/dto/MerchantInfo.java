/*
 * Carries one merchant's store profile between layers: identity, region codes and address, contact
 * details, review and onboarding status codes, opening hours, images and coordinates. It holds no
 * logic; Lombok supplies the accessors, and the Swagger annotations only describe each field in
 * the generated API docs.
 */
package com.zennerix.localnews.market.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(description = "商家基本信息")
@Data
public class MerchantInfo {

    @ApiModelProperty(value = "商家id")
    private Long id;

    @ApiModelProperty(value = "店铺名称")
    private String merchantName;

    @ApiModelProperty(value = "商家店铺简称")
    private String shortName;

    @ApiModelProperty(value = "省编码")
    private String provinceCode;

    @ApiModelProperty(value = "市编码")
    private String cityCode;

    @ApiModelProperty(value = "区编码")
    private String countyCode;

    @ApiModelProperty(value = "详细地址信息")
    private String address;

    @ApiModelProperty(value = "'联系人名称")
    private String manageName;

    @ApiModelProperty(value = "联系电话")
    private String mobile;

    @ApiModelProperty(value = "商家绑定的用户id")
    private Long userId;

    /**
     * The status fields are boxed Integers, so they can be null, and nothing here checks that a
     * value is one of the listed codes.
     */
    @ApiModelProperty(value = "店铺可用状态 0未审核1审核上架2审核下架")
    private Integer isShelf;

    @ApiModelProperty(value = "0未申请,未入驻1: 已入驻 未装修 2: 已入驻 已装修")
    private Integer settlementStatus;

    @ApiModelProperty(value = "资质状态  0: 资质未提交 1: 资质已提待审核 2: 资质审核通过 3: 资质审核拒绝")
    private Integer qualificationStatus;

    @ApiModelProperty(value = "logo图片地址")
    private String logo;

    @ApiModelProperty(value = "商户一句话描述")
    private String des;

    @ApiModelProperty(value = "商户行业分类id")
    private Long categoryId;

    /**
     * Read together with openTime and closeTime, which are four-digit strings such as "0000" for
     * midnight rather than time types.
     */
    @ApiModelProperty(value = "开放时间 0: 全天开放 1: 指定时间开放")
    private Integer openType;

    @ApiModelProperty(value = "营业开始时间 0000 为00:00")
    private String openTime;

    @ApiModelProperty(value = "营业结束时间 0000 为00:00")
    private String closeTime;

    @ApiModelProperty(value = "创建时间，也就是商家申请入驻时间")
    private Date createTime;

    @ApiModelProperty(value = "修改时间")
    private Date modifyTime;

    /**
     * Kept as a raw JSON string, so callers must parse it themselves; its format is not checked
     * here.
     */
    @ApiModelProperty(value = "店铺头图的json数组字符串")
    private String headPics;

    @ApiModelProperty(value = "相册图片地址的json数组集合")
    private String album;

    @ApiModelProperty(value = "店铺详情描述")
    private String detailContent;

    @ApiModelProperty(value = "最后一次递交申请资质认证的时间")
    private Date lastAuthTime;

    @ApiModelProperty(value = "下架原因")
    private String removalReason;

    @ApiModelProperty(value = "备注")
    private String remark;

    @ApiModelProperty(value = "是否享有vip标志位")
    private Integer judgeMarker;

    /**
     * BigDecimal keeps coordinates exact, avoiding binary floating-point rounding.
     */
    @ApiModelProperty(value = "经度")
    private BigDecimal lat;

    @ApiModelProperty(value = "维度")
    private BigDecimal lng;

    @ApiModelProperty(value = "商户所属地区")
    private String areaCode;


}
