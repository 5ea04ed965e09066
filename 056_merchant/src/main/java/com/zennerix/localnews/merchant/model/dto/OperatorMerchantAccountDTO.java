/*
 * Carries the fields the backend supplies when it asks for a merchant account record to be added:
 * the user and merchant, the order and goods it relates to, the money amounts, and the account
 * action.
 */
package com.zennerix.localnews.merchant.model.dto;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 后台调用增加商家账户记录DTO
 * ClassName:OperatorMerchantAccountDTO
 *
 */
@Data
public class OperatorMerchantAccountDTO {

    private Long userId;
    private Long merchantId;
    /**
     * 订单编号
     */
    private  String orderSn;

    /**
     * 商品交易ID
     */
    private  Long relationId;

    /**
     * 关联标题
     */
    private  String relationTitle;

    /**
     * 金额，账户相互转帐走的正数，离商户端走的负数
     */
    private BigDecimal amount;

    /**
     * 支付金额 正数
     */
    private BigDecimal payMoney;

    /**
     * 收到金额 正数
     */
    private BigDecimal receiveMoney;

    //交易服务费
    private BigDecimal serviceMoney;


    //推广金额
    private BigDecimal promotionMoney;

    //商品名称
    private String goodsName;

    /**
     * Selects which kind of merchant boss account action the record represents.
     */
    private MerchantBossAccountActionEnum actionEnum;

}
