/*
 * Holds coupon settings that Spring binds from configuration keys under the merchant.coupon
 * prefix. Each field keeps its default when its key is absent, and Lombok's @Data generates the
 * setters used for binding.
 */
package com.zennerix.localnews.merchant.coupon.config;

import java.math.BigDecimal;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(prefix = "merchant.coupon")
@Data
@Component
public class CouponProperties {

    /**
     * 分享卡片小编说文案
     */
    private String defaultShareTips = "就是这么豪，领取优惠券，到店来消费吧";

    /**
     * 默认同城现金券折扣
     */
    private BigDecimal defaultCashDiscount = new BigDecimal("5");

    /**
     * 是否开启后门
     */
    private Boolean openBackdoor=true;

    /**
     * 服务费率,小数点表示  0.006
     */
    private BigDecimal serviceRate = new BigDecimal("0.006");
}
