/*
 * Carries an admin's review of a shop on top of the fields it inherits from MerchantInfoParam: the
 * auditing user, edited shop fields, and the shelf status with a removal reason. With callSuper =
 * true, the generated equals and hashCode also compare the inherited fields.
 */
package com.zennerix.localnews.merchant.param;

import com.zennerix.localnews.merchants.param.MerchantInfoParam;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "后台审核店铺信息入参")
public class ManageMerchantInfoParam extends MerchantInfoParam {

    @ApiModelProperty("网关获取当前用户")
    private Long currentUserId;

    @ApiModelProperty(value = "当前用户", required = true)
    private Long auditUserId;

    /**
     * This class declares no validation constraints, so required = true only marks the field in
     * the API docs.
     */
    @ApiModelProperty(value = "店铺名称", required = true)
    private String merchantName;

    @ApiModelProperty(value = "商户行业分类id", required = true)
    private Long categoryId;

    @ApiModelProperty(value = "详细地址信息", required = true)
    private String address;

    @ApiModelProperty(value = "店铺头图的json数组字符串", required = true)
    private String headPics;

    @ApiModelProperty("logo图片地址")
    private String logo;

    @ApiModelProperty("商户一句话描述")
    private String des;

    @ApiModelProperty("商家绑定的用户id")
    private Long userId;

    @ApiModelProperty("店铺可用状态 0未审核1审核上架2审核下架")
    private Integer isShelf;

    @ApiModelProperty("下架原因")
    private String removalReason;
}
