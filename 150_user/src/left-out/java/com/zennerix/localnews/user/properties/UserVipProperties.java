/*
 * Holds VIP settings bound from keys under user.vip; unset keys keep the defaults of five
 * promotion codes valid for 365 days.
 */
package com.zennerix.localnews.user.properties;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Lombok setters let Spring Boot bind each property, while cardConfig and masterReward stay null
 * when unconfigured.
 */
@Data
@Component
@ConfigurationProperties("user.vip")
public class UserVipProperties {
    /**
     * 会员卡配置
     */
    private String cardConfig;
    /**
     * 推广码数量
     */
    private Integer defaultCodeNum = 5;
    /**
     * 推广码默认有效期（天）
     */
    private Integer defaultCodeDay = 365;
    /**
     * 推荐奖励
     */
    private BigDecimal masterReward;
}
