/*
 * Holds one template message for a single user: the template, the recipient ids, a link and an
 * ordered map of named values. addValue and addVar create the map on first use and return this for
 * chaining, and addVar names its keys from a counter kept in the object.
 */
package com.zennerix.localnews.mq.common.param;

import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;
import com.google.common.collect.Maps;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.LinkedHashMap;

/**
 * 微信公众号消息
 */
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class WechatMpPushMessage {
    /**
     * Counts addVar calls so far; it starts at 0, so the first generated key is keyword1.
     */
    private int varIndex;
    /**
     * 模板名称
     */
    private WxMpTemplateEnum wxMpTemplate;
    /**
     * 用户 id
     */
    private Long userId;
    /**
     * openId
     */
    private String oid;
    /**
     * 数据
     */
    private LinkedHashMap<String, String> valueMap;
    /**
     * templateId
     */
    private String templateId;
    /**
     * 跳转链接
     */
    private String url;

    public WechatMpPushMessage addValue(String key, String value) {
        if (valueMap == null) {
            valueMap = Maps.newLinkedHashMap();
        }
        valueMap.put(key, value);
        return this;
    }

    public WechatMpPushMessage addVar(String value) {
        if (valueMap == null) {
            valueMap = Maps.newLinkedHashMap();
        }
        // Pre-increment yields keyword1, keyword2 and so on in call order, and the LinkedHashMap
        // keeps that order.
        valueMap.put("keyword" + ++varIndex, value);
        return this;
    }
}
