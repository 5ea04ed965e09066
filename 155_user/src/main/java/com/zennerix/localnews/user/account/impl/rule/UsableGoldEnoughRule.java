/*
 * Rule bound to consuming gold: passes only when the context account's usable gold is at least the
 * requested amount, so 50 usable allows 50 but not 51.
 */
package com.zennerix.localnews.user.account.impl.rule;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;

import org.springframework.stereotype.Component;

@Component
public class UsableGoldEnoughRule implements IRule{
    @Override
    public boolean apply(AccountActionContext context) {
        return context.getAccount().getUsableGold() >= context.getGoldNum();
    }
}
