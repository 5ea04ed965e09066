/*
 * Merchant detail response that extends MerchantWorkBase with a rich-text description, facade and
 * album image lists, a collected flag, business area, service phone and the linked user's info.
 */
package com.zennerix.localnews.merchants.dto;

import com.zennerix.localnews.merchants.vo.UserForMerchantInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 *  商家详情
 */
@Data
@ApiModel(description = "商家详情")
public class MerchantDetailDTO extends MerchantWorkBase {
    @ApiModelProperty("商家详情 图文混排，支持富文本")
    private  String description;
    /**
     * Holds a list, so several facade images can be returned even though the name is singular.
     */
    @ApiModelProperty("门面图")
    private List<String>  facadeUrl;
    @ApiModelProperty("相册图")
    private  List<String> imgUrls;
    @ApiModelProperty("是否被收藏  0：否  1：是")
    private  Integer hasCollected;
    @ApiModelProperty("商圈")
    private  String businessArea;
    @ApiModelProperty("商家客服电话")
    private  String servicePhone;
    @ApiModelProperty("关联的用户信息")
    private UserForMerchantInfo userForMerchantInfo;
}
