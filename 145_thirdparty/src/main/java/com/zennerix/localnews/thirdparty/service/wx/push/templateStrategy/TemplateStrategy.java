/*
 * Abstract base for push template strategies: each subclass reports its enum type and the template
 * id to send, and both methods are package-private.
 */
package com.zennerix.localnews.thirdparty.service.wx.push.templateStrategy;

import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;

public abstract class TemplateStrategy {

    /**
     * 获取模板id
     */
    abstract String getTemplateId(final WxMpTemplateEnum template);

    /**
     * 获取模板类型
     */
    abstract WxMpTemplateEnum getType();
}
