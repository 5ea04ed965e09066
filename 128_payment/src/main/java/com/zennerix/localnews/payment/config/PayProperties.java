package com.zennerix.localnews.payment.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

import java.math.BigDecimal;

/**
 * 支付相关配置（VIP售卖信息、小程序提现限额）
 */
@ConfigurationProperties("payment.pay")
@Data
public class PayProperties {

    /**
     * VIP支付标题
     */
    private String vipTitle;

    /**
     * VIP价格（元）
     */
    private BigDecimal vipPrice;

    /**
     * 福利VIP卡价格（元），订单模块经 facade/payment/pay/getVipInfo 读取
     */
    private BigDecimal welfareVipPrice;

    /**
     * VIP支付描述
     */
    private String vipDesc;

    /**
     * 小程序每日提现总限额（元）
     */
    private BigDecimal miniAppLimitAmount;
}
