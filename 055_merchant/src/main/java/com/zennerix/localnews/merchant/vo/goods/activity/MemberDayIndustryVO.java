/*
 * Data holder that pairs one industry's id, name and image with the number of half-price
 * member-day goods in it.
 */
package com.zennerix.localnews.merchant.vo.goods.activity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Descrpiton  行业信息封装对象
 **/
@Data
@ApiModel("行业信息及各个行业对应的5折会员日商品个数")
public class MemberDayIndustryVO
{
    @ApiModelProperty(value = "行业id")
    private Long industryId;

    @ApiModelProperty(value = "行业名称")
    private String industryName;

    @ApiModelProperty(value = "行业图片")
    private String imgUrl;

    /**
     * A boxed Integer, so it stays null, not zero, until something sets it.
     */
    @ApiModelProperty(value = "分类下5折会员日商品总数")
    private Integer goodsCount;
}
