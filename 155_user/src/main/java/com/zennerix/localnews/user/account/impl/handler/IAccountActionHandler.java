/*
 * Contract for one account action. support names the action type a handler serves, bindRules lists
 * the rule classes to check before it runs, and handle does the work. isConvertHandler reports
 * false unless overridden.
 */
package com.zennerix.localnews.user.account.impl.handler;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;

import java.util.List;

/**
 * 账户行为处理接口
 *
 */
public interface IAccountActionHandler {
    /**
     * 处理行为事件
     *
     * @param context 上下文
     */
    void handle(AccountActionContext context);

    /**
     * 支持的行为事件
     *
     * @return 处理的行为类型
     */
    AccountActionEnum support();

    /**
     * 绑定的规则
     *
     * @return 此处理器需要用的规则
     */
    List<Class<? extends IRule>> bindRules();

    /**
     * 是否等额转换handler
     */
    default boolean isConvertHandler(){
        return false;
    }

}
