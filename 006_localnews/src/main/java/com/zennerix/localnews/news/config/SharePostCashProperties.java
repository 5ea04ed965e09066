/*
 * Binds the settings under forum.config.share.post into a Spring bean: a cap on the award per post
 * and a list of author ids that get no award.
 */
package com.zennerix.localnews.news.config;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Data
@Component
@ConfigurationProperties("forum.config.share.post")
public class SharePostCashProperties {
    /**
     * 每次发帖红包上限
     */
    private BigDecimal limitAward = new BigDecimal("100");

    /**
     * 无奖励发帖作者列表 : 官方账号
     */
    private List<Long> officialAccountList = Collections.emptyList();

}
