/*
 * Data-only model carrying one order's details in an API response; Lombok supplies the accessors
 * and Swagger annotations document each field, while the class holds no logic of its own.
 */
package com.zennerix.localnews.market.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@ApiModel(description = "订单详情")
@Data
public class OrderDetailInfo {
    /**
     * Swagger's required flag only marks the field in generated docs; nothing here enforces it, so
     * any of these object-typed fields may still be null.
     */
    @ApiModelProperty(value = "商家信息",required = true)
    private MerchantInfoSimpleVO merchantInfo;

    @ApiModelProperty(value = "商品名称",required = true)
    private String goodsName;

    @ApiModelProperty(value = "父核销码",required = true)
    private String verificationCode;

    @ApiModelProperty(value = "订单号",required = true)
    private String orderNo;

    @ApiModelProperty(value = "手机号")
    private String userPhone;

    @ApiModelProperty(value = "下单时间",required = true)
    private String createTime;

    @ApiModelProperty(value = "商品购买个数",required = true)
    private Integer goodsNum;

    @ApiModelProperty(value = "订单总价",required = true)
    private BigDecimal totalPrice;

    @ApiModelProperty(value = "红包金额",required = true)
    private BigDecimal couponPrice;

    @ApiModelProperty(value = "实付金额")
    private BigDecimal payPrice;

    /**
     * Only the listed codes are documented; the Integer is not validated against them.
     */
    @ApiModelProperty(value = "订单状态  3:待支付 6:成功支付 7:核销成功 8:退单中 9:退单成功(已失效)")
    private Integer orderStatus;

    @ApiModelProperty(value = "是否支持退款0: 不支持; 1: 支持")
    private Integer supportRefund;

    @ApiModelProperty("【3.10.1】物流状态 0：无状态（到店使用订单） 1：代发货 2：已发货 3：已签收")
    private Byte expressStatus;

    @ApiModelProperty("【3.10.1】物流信息 当expressStatus非0时才有意义")
    private ExpressInfo expressInfo;

    @ApiModelProperty("【3.11.0新增】可用数量")
    private Integer ableUseNum;

    /**
     * This list sits alongside the single parent code above and is not derived from it.
     */
    @ApiModelProperty(value = "【3.11.0新增】多个核销码信息",required = true)
    private List<VerificationCodeInfo> verificationCodeInfos;

    @ApiModelProperty(value = "【3.11.0新增】多地址数量 1以上则展示多地址",required = true)
    private Integer addrInfoNum;

    @ApiModelProperty(value = "【3.11.0新增】商品id",required = true)
    private String goodsId;

}
