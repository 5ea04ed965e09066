/*
 * Request body for creating or updating a half-price member-day goods item, bound from JSON as a
 * Lombok getter/setter bean. When the controller validates it, Bean Validation rejects a null
 * title or sell date and cascades into each specs entry. The required flags on other fields only
 * feed the Swagger docs.
 */
package com.zennerix.localnews.merchant.param.goods.manage;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @description: 五折会员日新增或更新基类
 */
@ApiModel("五折会员日新增或更新基类")
@Data
public class MemberDayGoodsSaveOrUpdateParam {

    /**
     * NotNull rejects only null, so an empty or blank title still passes validation.
     */
    @ApiModelProperty(value = "5折活动标题")
    @NotNull(message = "5折活动标题不能为空")
    private String discountTitle;

    @ApiModelProperty(value = "原价")
    private BigDecimal originalPrice;

    @ApiModelProperty(value = "现价")
    private BigDecimal price;

    @ApiModelProperty(value = "分销金额")
    private BigDecimal distributionAmount;

    @ApiModelProperty(value = "库存")
    private Integer num;

    @ApiModelProperty(value = "基础出售量")
    private Integer baseSaleCount;

    /**
     * For example, "0,6" selects Sunday and Saturday; the format is not checked here.
     */
    @ApiModelProperty(value = "0-6分别表示周日到周六，以逗号分割")
    private String weekDays;

    @ApiModelProperty(value = "排序，越小越靠前")
    private Integer order;

    @ApiModelProperty(value = "商品轮播图,图片逗号分割")
    private String headPics;

    @ApiModelProperty(value = "店铺详情")
    private String detail;

    @ApiModelProperty(value = "海报地址url")
    private String posterUrl;

    @ApiModelProperty(value = "海报上下架状态，false下架，true上架")
    private Boolean posterStatus;

    @ApiModelProperty(value = "海报名称")
    private String posterName;

    /**
     * Setting required on ApiModelProperty adds no constraint, so a null commission passes
     * validation.
     */
    @ApiModelProperty(value = "大达人佣金", required = true)
    private BigDecimal bigTalentCommission;

    @ApiModelProperty(value = "非大达人佣金", required = true)
    private BigDecimal noBigTalentCommission;

    @ApiModelProperty(value = "团队佣金", required = true)
    private BigDecimal teamCommission;

    @ApiModelProperty(value = "3.10.0 支持退款", required = true)
    private Boolean supportRefund;

    /**
     * The JSON text must match the pattern exactly, or Jackson fails to deserialize the request.
     */
    @ApiModelProperty(value = "3.11.0 售卖开始时间", required = true)
    @NotNull(message = "售卖开始时间不能为空")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sellStartDate;

    @ApiModelProperty(value = "3.11.0 售卖结束时间", required = true)
    @NotNull(message = "售卖结束时间不能为空")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sellEndDate;

    @ApiModelProperty(value = "3.11.0 是否开启多规格", required = true)
    private Boolean moreSpecs;

    @ApiModelProperty(value = "3.11.0 是否开启多地址", required = true)
    private Boolean moreAddr;

    /**
     * This list has no Valid annotation, so constraints inside the address entries are not checked
     * through this class.
     */
    @ApiModelProperty(value = "3.11.0 多地址信息", required = true)
    private List<MemberDayGoodsStoreParam> moreAddrList;

    /**
     * Valid checks each specs entry, but a null or empty list passes.
     */
    @ApiModelProperty(value = "3.11.0 多规格信息", required = true)
    @Valid
    private List<MemberDayGoodsSpecsParam> moreSpecsList;
}
