/*
 * Holds activity goods settings bound from the merchant.config.goods.activity prefix, and the
 * field defaults apply when nothing is configured. goodsCountResetDelayTime, in seconds, sets the
 * delay of the activity goods count executor. The other fields are per-page item counts and an
 * icon address.
 */
package com.zennerix.localnews.merchant.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties(prefix = "merchant.config.goods.activity")
public class ActivityGoodsProperties {

    /**
     * 活动商品数重置延迟时间 秒
     */
    private Integer goodsCountResetDelayTime = 2;

    /**
     * 行业-全部-图标地址
     */
    private String industryAllIcon = "https://cdn.example/localnews_test/png/20201203/H8UKWHWUQ9JLWGVOXTGOXZQ2LKWW1BDGPG8IK6.png";

    /**
     * 保存页-个人活动-商品数
     */
    private Integer savePageMemberGoodsCount = 2;

    /**
     * 会员页-个人活动-商品数
     */
    private Integer memberPageMemberGoodsCount = 4;

    /**
     * 保存页-折扣活动-商品数
     */
    private Integer savePageDiscountGoodsCount = 3;

    /**
     * 商家商品信息页-今日推荐-数量
     */
    private Integer merchantGoodsInfoMemberDayGoodsSize = 2;

}
