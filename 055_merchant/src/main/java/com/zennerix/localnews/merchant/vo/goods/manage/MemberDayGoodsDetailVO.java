/*
 * Carries the details of one member-day discount item for merchant goods management, covering
 * prices, commissions, stock, poster, sale window, weekday schedule, store and spec lists. It has
 * no logic of its own: Lombok's @Data generates the accessors, and Jackson turns it into JSON. The
 * sale dates are written as "yyyy-MM-dd HH:mm:ss" strings.
 */
package com.zennerix.localnews.merchant.vo.goods.manage;

import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsSpecsManageDTO;
import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsStoreManageDTO;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
@ApiModel("5折会员日商品详情VO")
public class MemberDayGoodsDetailVO {

    @ApiModelProperty("所属商家Id")
    private Long merchantId;

    @ApiModelProperty("所属商家名称")
    private String merchantName;

    @ApiModelProperty("当前商品的id")
    private Long goodsId;

    @ApiModelProperty("商品的名称")
    private String goodsName;

    @ApiModelProperty("源商品的id(复制了哪个商品的信息)")
    private Long sourceGoodsId;

    @ApiModelProperty("源商品的名称")
    private String sourceGoodsName;

    @ApiModelProperty("5折活动标题")
    private String discountTitle;

    /**
     * Money fields use BigDecimal so amounts keep exact decimal values instead of binary
     * floating-point approximations.
     */
    @ApiModelProperty("原价")
    private BigDecimal originalPrice;

    @ApiModelProperty("现价")
    private BigDecimal price;

    @ApiModelProperty("分销金额")
    private BigDecimal distributionAmount;

    @ApiModelProperty("库存")
    private Integer num;

    @ApiModelProperty("基础出售量")
    private Integer baseSaleCount;

    @ApiModelProperty("实际已售")
    private Integer saleNum;

    /**
     * This is a list, so one item can be scheduled on several weekdays; each WeekInfo pairs a day
     * number with its display name.
     */
    @ApiModelProperty("星期信息，可能包含多个元素，表示在多个星期该商品都会展示")
    private List<WeekInfo> weekDays;

    @ApiModelProperty("排序，越小越靠前")
    private Integer order;

    /**
     * The pictures come as one string, so consumers must split it on commas to get the separate
     * images.
     */
    @ApiModelProperty("商品轮播图,图片逗号分割")
    private String headPics;

    @ApiModelProperty("店铺详情")
    private String detail;

    @ApiModelProperty("海报地址url")
    private String posterUrl;

    @ApiModelProperty("海报上下架状态，false下架，true上架")
    private Boolean posterStatus;

    @ApiModelProperty("海报名称")
    private String posterName;

    @ApiModelProperty("大达人佣金")
    private BigDecimal bigTalentCommission;

    @ApiModelProperty("非大达人佣金")
    private BigDecimal noBigTalentCommission;

    @ApiModelProperty("团队佣金")
    private BigDecimal teamCommission;

    @ApiModelProperty("支持退款")
    private Boolean supportRefund;

    /**
     * No timezone is given on this pattern, so Jackson formats these dates in its configured
     * default timezone.
     */
    @ApiModelProperty(value = "3.11.0 售卖开始时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sellStartDate;

    @ApiModelProperty(value = "3.11.0 售卖结束时间", required = true)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sellEndDate;

    @ApiModelProperty(value = "是否开启多规格", required = true)
    private Boolean moreSpecs;
    @ApiModelProperty(value = "是否开启多地址", required = true)
    private Boolean moreAddr;
    @ApiModelProperty(value = "多地址信息", required = true)
    private List<MemberDayGoodsStoreManageDTO> moreAddrList;
    @ApiModelProperty(value = "多规格信息", required = true)
    private List<MemberDayGoodsSpecsManageDTO> moreSpecsList;
    @ApiModelProperty("销售模式, 0: 到店（默认）1: 邮寄")
    private Integer saleModel;

    @ApiModelProperty("五折会员日商品子类型（对应tab）0：五折会员日商品，1：爆款年货，2：本地吃喝，3：干货生鲜")
    private Integer memberSubType;

    @ApiModelProperty("是否需要填写手机号, 0: 不需要填写 1: 需要填写")
    private Integer idNumFlag;

    /**
     * The class is static so Jackson can create WeekInfo instances without an enclosing
     * MemberDayGoodsDetailVO.
     */
    @Data
    @ApiModel("会员日星期信息")
    public static class WeekInfo {

        @ApiModelProperty("星期几，数字格式0-6分别表示周日到周六")
        private Integer weekCount;

        @ApiModelProperty("星期名称，如星期一")
        private String weekName;
    }
}
