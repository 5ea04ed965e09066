/*
 * Rule bound to adding usable gold; apply returns true for every context, so it never blocks the
 * action.
 */
package com.zennerix.localnews.user.account.impl.rule;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;

import org.springframework.stereotype.Component;

@Component
public class MaxAcquiredGoldRule implements IRule{
    //TODO 获取金币上限规则
    @Override
    public boolean apply(AccountActionContext context) {
        return true;
    }
}
