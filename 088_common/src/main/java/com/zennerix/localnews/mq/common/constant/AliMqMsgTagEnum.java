/*
 * Tag strings for MQ messages: producers put getTag() on a message, consumers match on it, and
 * getTagEnumByTag maps a received tag back to its constant.
 */
package com.zennerix.localnews.mq.common.constant;

import java.util.Arrays;
import java.util.Optional;

/**
 * 阿里mq消息标签：每个标签对应一类消息，生产者按标签创建消息，消费者按标签分发
 */
public enum AliMqMsgTagEnum {
    /**
     * 单个用户推送
     */
    PUSH("push"),
    /**
     * 全量推送
     */
    PUSH_ALL("push_all"),
    /**
     * 用户群推送
     */
    PUSH_GROUP("push_group"),
    /**
     * 短信
     */
    SMS("sms"),
    /**
     * 用户属性变化推荐
     */
    USER_RECOMMEND_ATTRIBUTE("user_recommend_attribute"),
    /**
     * 用户行为变化推荐
     */
    USER_RECOMMEND_BEHAVIOR("user_recommend_behavior"),
    /**
     * 用户位置变化推荐
     */
    USER_RECOMMEND_POSITION("user_recommend_position");

    private final String tag;

    AliMqMsgTagEnum(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * 根据消息标签获取枚举
     */
    public static Optional<AliMqMsgTagEnum> getTagEnumByTag(String tag) {
        // Exact, case-sensitive linear match: "sms" gives SMS, while "SMS" or null gives an empty
        // Optional because no stored tag equals them.
        return Arrays.stream(values()).filter(item -> item.tag.equals(tag)).findFirst();
    }
}
