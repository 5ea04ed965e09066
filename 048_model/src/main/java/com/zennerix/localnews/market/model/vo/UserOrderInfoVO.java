/*
 * Holds the details of one order for an API response, with Swagger annotations describing each
 * field. Lombok's @Builder creates the builder used to fill it, and @Data adds getters, setters
 * and toString. Because of callSuper, equals and hashCode also compare the BaseBean fields. Fields
 * left unset in the builder stay null, as every field is a boxed or reference type.
 */
package com.zennerix.localnews.market.model.vo;

import com.zennerix.newidea.component.vo.BaseBean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 金币订单详情VO
 */
@Builder
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "金币提现详情")
public class UserOrderInfoVO extends BaseBean {
    private static final long serialVersionUID = 3723767966620932959L;
    @ApiModelProperty("订单号")
    private String orderSn;

    @ApiModelProperty("商品名称")
    private String goodsName;

    @ApiModelProperty("商品id")
    private String goodsId;

    @ApiModelProperty("商品首图")
    private String goodsFirstImg;

    @ApiModelProperty("订单创建时间")
    private Date sourceOrderCreateTime;

    /**
     * Amounts are BigDecimal in yuan, so callers keep exact decimal values instead of floating
     * point rounding.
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
     * The codes are only documented here; nothing in this class checks that a value is between 0
     * and 10.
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

    /**
     * Unlike friendOrder, this flag uses 1 and -1 rather than 0 and 1.
     */
    @ApiModelProperty("隐私状态，1:开启，-1:关闭")
    private Integer type;

    @ApiModelProperty("是否好友订单，0-非好友订单，1-好友订单")
    private Integer friendOrder;

    @ApiModelProperty("邀请0元购标签：INVITE_ZERO 、首单福利标签：FIRST_ORDER")
    private String label;

    @ApiModelProperty(value = "订单所属平台类型天猫: TMALL、淘宝: TAOBAO、饿了吗: ELE，美团: MEITUAN，淘券365卡券: TAOQUAN365，团油: OIL_GROUP，千猪KFC: QIANZHU_KFC，万事通商家单人订单: WANSHITONG_ONE万事通商家单人佣金订单: WST_ONE_COMMI，拼多多订单: PDD",
            example = "TMALL, TAOBAO, ELE, MEITUAN, TAOQUAN365，OIL_GROUP，QIANZHU_KFC，WANSHITONG_ONE")
    private String orderType;

    @ApiModelProperty("订单数量")
    private Integer num;

    /**
     * Stored as a Byte, so sub-type codes must fit between -128 and 127.
     */
    @ApiModelProperty(value = "订单下单类型",example = "订单类型 0 默认类型（就是一些暂未区分出来的统一类型）1 vip0元购订单 2 新人首单返佣订单")
    private Byte orderSubType;

    @ApiModelProperty(value = "第三方订单确认收货跳转地址，目前只有淘宝自购订单",example = "第三方订单跳转地址，如：https://main.m.taobao.com/odetail/index.html?bizOrderId={订单号}&archive=false")
    private String thirdPartyConfirmUrl;

    @ApiModelProperty(value = "查看第三方订单跳转地址，365淘券对应【查看卡券】，KFC对应【查看订单】跳转地址",example = "跳转第三方订单的详情页")
    private String thirdPartyFindUrl;

    /**
     * Boxed Boolean, so besides true and false it can be null when the builder never set it.
     */
    @ApiModelProperty(value = "是否确认收货，目前只针对淘宝订单",example = "true确认收货，false未确认收货")
    private Boolean confirmReceived;

    /**
     * Kept as a preformatted String rather than a Date, so whoever fills it decides the format.
     */
    @ApiModelProperty(value = "预计结算时间，淘宝自购订单确认收货后才会有这个字段，美团结算时间为订单生成次月25号0点，饿了么结算时间为订单生成次日11点 ",example = "如：2020/09/01 16:30")
    private String expectSettlementTime;

    @ApiModelProperty("第三方订单状态")
    private Integer sourceOwnerOrderStatus;

    @ApiModelProperty("订单title")
    private String orderTitle;

    @ApiModelProperty("logo图标地址")
    private String logoUrl;
}
