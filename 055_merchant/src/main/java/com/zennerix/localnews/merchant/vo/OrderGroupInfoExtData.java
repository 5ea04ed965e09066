package com.zennerix.localnews.merchant.vo;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 线上订单结算信息扩展
 */
@Data
public class OrderGroupInfoExtData {
    /**
     * 服务费
     */
    private BigDecimal serviceMoney;
    /**
     * 推广费
     */
    private BigDecimal promotionMoney;
    /**
     * 接单金额
     */
    private BigDecimal receiveMoney;
    /**
     * 小达人的收益金额
     */
    private BigDecimal smallTalentCommission;
    /**
     * 小达人的比例
     */
    private BigDecimal smallTalentRate;
    /**
     * 中达人的收益
     */
    private BigDecimal midTalentCommission;
    /**
     * 中达人的比例
     */
    private BigDecimal midTalentRate;
    /**
     * 大达人的收益
     */
    private BigDecimal bigTalentCommission;
    /**
     * 大达人的比例
     */
    private BigDecimal bigTalentRate;
    /**
     * 父亲人的收益
     */
    private BigDecimal parentCommission;
    /**
     * 父亲的比例
     */
    private BigDecimal parentRate;
    /**
     * 爷爷的收益
     */
    private BigDecimal grandparentCommission;
    /**
     * 爷爷的比例
     */
    private BigDecimal grandparentRate;
    /**
     * 红包总额
     */
    private BigDecimal totalCommission;
    /**
     * 总的商家比例
     */
    private BigDecimal totalRate;
    /**
     * 下单用户是否是vip用户
     */
    private Boolean isVip;
    /**
     * 下单时该用户生效的vip比例
     */
    private BigDecimal vipRate;
    /**
     * 服务比例
     */
    private BigDecimal serviceRate;
    /**
     * 是否支持退款
     */
    private Boolean supportRefund;
    /**
     * 是否享受vip折扣
     */
    private Boolean vipDiscount;
    /**
     * 商品的销售模式
     */
    private Integer goodsSaleModel;
    /**
     * 快递信息
     */
    private ExpressInfo expressInfo;
    /**
     * 用户的身份证号码
     */
    private String idNum;
}
