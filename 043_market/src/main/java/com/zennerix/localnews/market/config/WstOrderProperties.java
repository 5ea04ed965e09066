/*
 * Binds the settings under market.order.wst.config to a Spring bean, and each field keeps its
 * default when its key is not set: a 1-minute order expiry, a 9.9 VIP price, and 5-day refund and
 * unused-notice windows.
 */
package com.zennerix.localnews.market.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * BigDecimal.valueOf(9.9) goes through the double's shortest decimal text, so the price is exactly
 * 9.9. The income link template keeps the {userId}, {areaCode} and {areaName} placeholders as they
 * stand.
 */
@Component
@ConfigurationProperties("market.order.wst.config")
@Data
public class WstOrderProperties {
    /**
     * 订单过期时间（分钟）
     */
    private Long orderExpireTimeMinute = 1L;
    /**
     * 开通vip的价格
     */
    private BigDecimal openVipPrice  =BigDecimal.valueOf(9.9);
    /**
     * 退款处理的最大天数，单位 天
     */
    private Integer maxRefundingDay  = 5;
    /**
     * 未使用通知的最大天数，单位 天
     */
    private Integer maxUnUseNotifyDay  = 5;
    /**
     *  即时付款的阈值，毫秒
     */
    private Long immediatelyPayMiniSecond = 1000L;
    /**
     * 收益详情
     */
    private String incomeProtocol = "tk/income.html#/index?userId={userId}&areaCode={areaCode}&areaName={areaName}";
}
