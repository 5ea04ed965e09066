/*
 * Fallback for an action that has no dedicated handler: it logs a warning naming the action and
 * changes nothing. It claims no action type and binds no rules, returning null for both rather
 * than an empty value.
 */
package com.zennerix.localnews.user.account.impl.handler;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认账户处理器
 *
 */
public class DefaultAccountActionHandler implements IAccountActionHandler {

    private static final Logger log = LoggerFactory.getLogger(DefaultAccountActionHandler.class);

    @Override
    public void handle(AccountActionContext context) {
        log.warn("请求处理的Action:{}未找到对应的ActionHandler，请实现一个对应的com.bxm.localnews.user.account.impl.handler.IAccountActionHandler并注册到 SpringContext", context.getAction());
        return;
    }

    @Override
    public AccountActionEnum support() {
        return null;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }
}
