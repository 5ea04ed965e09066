/*
 * Indexes TemplateStrategy beans by the template type each reports and forwards lookups to the
 * matching one.
 */
package com.zennerix.localnews.thirdparty.service.wx.push.templateStrategy;

import com.zennerix.localnews.mq.common.enums.WxMpTemplateEnum;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 按模板类型找到对应的 TemplateStrategy 取公众号模板id
 */
@Component
public class WxTemplateContextProcess {

    private final Map<WxMpTemplateEnum, TemplateStrategy> strategies;

    public WxTemplateContextProcess(List<TemplateStrategy> strategies) {
        // Collectors.toMap throws IllegalStateException when two strategies report the same type,
        // so a duplicate stops this bean from being created.
        this.strategies = strategies.stream().collect(Collectors.toMap(TemplateStrategy::getType, Function.identity()));
    }

    /**
     * @return 模板id, 没有对应的模板时为 null
     */
    public String getTemplateId(WxMpTemplateEnum template) {
        // Null input or an unmapped type gives null.
        TemplateStrategy strategy = template == null ? null : strategies.get(template);
        return strategy == null ? null : strategy.getTemplateId(template);
    }
}
