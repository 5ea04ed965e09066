/*
 * Holds goods-info settings bound by Spring Boot from the merchant.goods.info prefix; each default
 * below applies when no matching property is set.
 */
package com.zennerix.localnews.merchant.common.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@ConfigurationProperties("merchant.goods.info")
@Component
public class MerchantGoodsInfoProperties {

    /**
     * Default of 120 is used when goods-name-length is not configured.
     */
    private Integer goodsNameLength = 120;

    private String memberDayGoodsHornTitle = "超级会员日上新通知";

    private String memberDayGoodsMessageTitle = "【福利上架】";
}
