/*
 * Binds topic ids and topic lists from the forum.topic.specific prefix, and each field starts from
 * an in-code default that a matching property overrides.
 */
package com.zennerix.localnews.news.config;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Both lists begin empty rather than null, and the invalid-topic default is the String "0" rather
 * than a Long.
 */
@Data
@ConfigurationProperties(prefix = "forum.topic.specific")
@Component
public class SpecificTopicIdProperties {

    // 服务号专区
    private Long grainTopicId = 12759300807987217L;

    // 健康专区
    private Long noteTopicId = 7313145741844560L;

    // 广告专区
    private Long advertTopicId = 80669901684864L;

    // 引导交钱的专区
    private List<Long> guidePaymentTopicList = Lists.newArrayList();

    // 专区下的本地不可见列表
    private List<Long> excludeLocalIndexTopicList = Lists.newArrayList();

    // 默认的无效专区id
    private String defaultInvalidTopicId = "0";

}
