/*
 * Holds extra data for an order group: fees, the payee's net amount, the original order
 * parameters, commission amounts and rates per talent tier and upline, VIP and refund flags, sale
 * model and logistics; it only stores values and derives none from another.
 */
package com.zennerix.localnews.market.model.vo;

import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates accessors, equals, hashCode and toString; for the boxed Boolean fields the
 * getters are getIsVip, getSupportRefund and getVipDiscount, and each may return null.
 */
@Data
public class OrderGroupInfoExtData {
    //服务费
    private BigDecimal serviceMoney;
    //分销平台服务费
    private BigDecimal promotionMoney;
    //收款方实际收到的款项
    private BigDecimal receiveMoney;
    //原始下单参数
    private ConfirmOrderParam placeOrderParam;
    //达人拉新佣金
    private BigDecimal smallTalentCommission;
    //达人创作佣金
    private BigDecimal smallTalentRate;
    //创作达人拉新佣金
    private BigDecimal midTalentCommission;
    //创作达人创作佣金
    private BigDecimal midTalentRate;
    //创作大咖拉新佣金
    private BigDecimal bigTalentCommission;
    //创作大咖创作佣金
    private BigDecimal bigTalentRate;
    //上级拉新佣金
    private BigDecimal parentCommission;
    //上级创作佣金
    private BigDecimal parentRate;
    //上上级拉新佣金
    private BigDecimal grandparentCommission;
    //上上级创作佣金
    private BigDecimal grandparentRate;
    /**
     * Set independently of the per-tier fields above; nothing here sums them.
     */
    private BigDecimal totalCommission;
    private BigDecimal totalRate;
    //是否已经是vip
    private Boolean isVip;
    //vip返利金额
    private BigDecimal vipRebate;
    //服务费率
    private BigDecimal serviceRate;
    //是否支持退款
    private Boolean supportRefund;
    //是否开启vip互助折扣
    private Boolean vipDiscount;
    //商品销售模式
    private Integer goodsSaleModel;
    //物流信息
    private ExpressInfo expressInfo;

    private String idNum;
}
