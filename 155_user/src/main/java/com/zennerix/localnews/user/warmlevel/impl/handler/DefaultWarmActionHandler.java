/*
 * Fallback handler for actions with no registered handler: it logs the requested rule enum at warn
 * level and returns a failed Message rather than throwing, so the proxy's catch paths are not
 * taken.
 */
package com.zennerix.localnews.user.warmlevel.impl.handler;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.rule.WarmRule;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认账号操作Handler
 */
public class DefaultWarmActionHandler implements WarmActionHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultWarmActionHandler.class);

    @Override
    public Message handle(WarmActionContext context) {

        log.warn("请求处理的WarmRuleEnum:{}未找到对应的ActionHandler，请实现一个对应的WarmActionHandler并注册到 SpringContext", context.getOriginParam().getWarmRuleEnum());
        return Message.build(false).setMessage("请求处理的WarmRuleEnum:{}未找到对应的ActionHandler，请实现一个对应的WarmActionHandler并注册到 SpringContext");
    }

    /**
     * Returns null because it serves no action and binds no rules; the proxy reaches it only as
     * the map default.
     */
    @Override
    public WarmRuleEnum support() {
        return null;
    }

    @Override
    public List<Class<? extends WarmRule>> bindRules() {
        return null;
    }
}
