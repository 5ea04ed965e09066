/*
 * Holds the details of one order as a response object, with each field described for Swagger API
 * documentation through its annotation. Lombok generates a builder plus getters, setters, equals,
 * hashCode and toString, so callers fill it through the builder and nothing here computes or
 * checks values.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

import java.math.BigDecimal;

/**
 * With Lombok's builder, any field left unset on the builder stays null, including the boxed
 * numeric and Boolean fields.
 */
@ApiModel(description = "我的订单详情")
@Builder
@Data
public class MyOrderInfoVO {

    @ApiModelProperty("订单号")
    private String orderSn;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品id")
    private String goodsId;

    @ApiModelProperty("商品首图")
    private String goodsFirstImg;

    /**
     * Both creation times are kept as plain strings, so the type enforces no format and does not
     * keep the raw and formatted values in step.
     */
    @ApiModelProperty("订单创建时间")
    private String sourceOrderCreateTime;

    @ApiModelProperty("格式化后的订单创建时间")
    private String orderCreateTimeStr;

    /**
     * Amounts use BigDecimal in yuan per the annotation, which avoids binary floating-point
     * rounding on money.
     */
    @ApiModelProperty("实际支付金额 单位元")
    private BigDecimal payPrice;

    @ApiModelProperty("佣金 单位元")
    private BigDecimal commission;

    @ApiModelProperty("订单类型")
    private String orderTypeName;

    @ApiModelProperty("订单来源 TB：淘宝")
    private String source;

    /**
     * The status is a bare Integer; the codes in the annotation are not enforced here, so any
     * integer or null can be stored.
     */
    @ApiModelProperty("订单状态  0：待结算|1：已结算|2：已失效 3:待支付 4：超时未支付 5：取消支付 6:成功支付 7:核销成功 8:退单中 9:退单成功 10:拒绝退单待核销")
    private Integer orderStatus;

    @ApiModelProperty("好友昵称")
    private String friendNick;

    @ApiModelProperty("好友佣金")
    private BigDecimal friendCommission;

    @ApiModelProperty("好友头像")
    private String imgUrl;

    @ApiModelProperty("商品优惠券")
    private BigDecimal coupon;

    @ApiModelProperty("商品优惠券文案描述")
    private String couponDesc;

    @ApiModelProperty("隐私状态，1:开启，-1:关闭")
    private Integer type;

    @ApiModelProperty("是否好友订单，0-非好友订单，1-好友订单")
    private Integer friendOrder;

    @ApiModelProperty("邀请0元购标签：INVITE_ZERO 、首单福利标签：FIRST_ORDER")
    private String label;

    /**
     * Kept apart from orderTypeName, which holds a display name, while this field carries a
     * platform code such as those in the example.
     */
    @ApiModelProperty(value = "订单所属平台类型，包括天猫、淘宝、聚划算、饿了吗，美团，淘券365卡券，团油，千猪KFC，万事通商家单人订单, 团购分销订单TMALL, TAOBAO, JUHUASUAN, ELE, MEITUAN, TAOQUAN365，OIL_GROUP，QIANZHU_KFC，WANSHITONG_ONE, WST_ONE_COMMI",
            example = "TMALL, TAOBAO, JUHUASUAN, ELE, MEITUAN, TAOQUAN365，OIL_GROUP，QIANZHU_KFC，WANSHITONG_ONE，WST_ONE_COMMI")
    private String orderType;

    @ApiModelProperty("订单数量")
    private Integer num;

    /**
     * Byte limits the subtype code to the range -128 to 127.
     */
    @ApiModelProperty(value = "订单下单类型", example = "订单类型 0 默认类型（就是一些暂未区分出来的统一类型）" +
            "1 vip0元购订单 2 新人首单返佣订单")
    private Byte orderSubType;

    @ApiModelProperty(value = "第三方订单确认收货跳转地址，目前只有淘宝自购订单", example = "第三方订单跳转地址，如：https://main.m.taobao.com/odetail/index.html?bizOrderId={订单号}&archive=false")
    private String thirdPartyConfirmUrl;

    @ApiModelProperty(value = "查看第三方订单跳转地址，365淘券对应【查看卡券】，KFC对应【查看订单】跳转地址", example = "跳转第三方订单的订单详情页")
    private String thirdPartyFindUrl;

    @ApiModelProperty(value = "商品详情的跳转链接.3.10.0的团购新增了一个跳转链接，原有的跳转订单详情", example = "跳转商品详情页")
    private String goodsDetailJumpUrl;

    /**
     * A Boolean, so null is possible besides true and false.
     */
    @ApiModelProperty(value = "是否确认收货，目前只针对淘宝订单", example = "true确认收货，false未确认收货")
    private Boolean confirmReceived;

    @ApiModelProperty(value = "预计结算时间，淘宝自购订单确认收货后才会有这个字段，美团结算时间为订单生成次月25号0点，饿了么结算时间为订单生成次日11点 ", example = "如：2020/09/01 16:30")
    private String expectSettlementTime;

    @ApiModelProperty("第三方订单状态")
    private Integer sourceOwnerOrderStatus;

    @ApiModelProperty("订单title")
    private String orderTitle;

    @ApiModelProperty("logo图标地址")
    private String logoUrl;

    @ApiModelProperty("跳转支付h5地址")
    private String payH5Url;

    /**
     * An Integer flag rather than a boolean, following the 0 and 1 codes in the annotation.
     */
    @ApiModelProperty("是否支持退款0: 不支持; 1: 支持")
    private Integer supportRefund;

}
