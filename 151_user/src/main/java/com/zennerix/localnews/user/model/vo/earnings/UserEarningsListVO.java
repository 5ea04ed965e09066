package com.zennerix.localnews.user.model.vo.earnings;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>Description: [我的收益返回类]</p>
 *
 */
@Builder
@Data
@ApiModel("我的收益返回类")
public class UserEarningsListVO {
    /**
     * 收益类型
     */
    @ApiModelProperty("收益类型  购买的类型")
    private Integer earningsType;
    /**
     * 收益类型的图片
     */
    @ApiModelProperty("收益类型的图片")
    private String earningsTypeImg;
    /**
     * 收益类型描述
     */
    @ApiModelProperty("收益类型描述")
    private String earningsTypeDesc;
    /**
     * 收益标题
     */
    @ApiModelProperty("收益标题")
    private String earningsTitle;
    /**
     * 订单状态
     */
    @ApiModelProperty("订单状态")
    private Integer status;
    /**
     * 订单状态描述
     */
    @ApiModelProperty("订单状态描述")
    private String statusDesc;
    /**
     * 订单的图片
     */
    @ApiModelProperty("订单的图片")
    private String img;
    /**
     * 订单号
     */
    @ApiModelProperty("订单号")
    private String orderNo;
    /**
     * 订单时间
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty("订单时间")
    private Date orderTime;
    /**
     * * 金额展示类型 1: 展示为 自购| 佣金 ￥100
     *      * 2: 展示为 购买人 电话 佣金：￥100
     *      * 3: 展示为 佣金：￥100
     *      * 4: 展示为 被邀请人 | 佣金：￥100
     */
    @ApiModelProperty("* 金额展示类型 1: 展示为 自购| 佣金 ￥100\n" +
            "     * 2: 展示为 购买人：张三 电话：1000000000 佣金：￥100\n" +
            "     * 3: 展示为 佣金：￥100\n" +
            "     * 4: 展示为 被邀请人 | 佣金：￥100")
    private Integer cashShowType;
    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private Long userId;
    /**
     * 不是自购才展示  购买用户的id
     */
    @ApiModelProperty("不是自购才展示  购买用户的id")
    private Long sellUserId;

    /**
     * cashShowType = 2 才展示
     * 购买用户的名称
     */
    @ApiModelProperty("cashShowType = 2 才展示  购买用户的名称")
    private String sellUserName;
    /**
     * cashShowType = 2 才展示
     * 购买用户的手机号
     */
    @ApiModelProperty("cashShowType = 2 才展示  购买用户的手机号")
    private String sellUserPhone;
    /**
     * 佣金
     */
    @ApiModelProperty("佣金")
    private BigDecimal money;

    /**
     * 订单的商品ID  收益类型为商品返佣时 跳转使用
     */
    @ApiModelProperty("订单的商品ID 收益类型为商品返佣时 跳转使用")
    private Long goodsId;
}
