/*
 * Handles the consume-gold account action as a Spring component: execAction moves the context's
 * gold amount from usable to consumed gold, UsableGoldEnoughRule is bound to it, and isConsume
 * marks the action as a consumption.
 */
package com.zennerix.localnews.user.account.impl.handler.gold;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.account.impl.rule.UsableGoldEnoughRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.vo.UserAccount;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ConsumeGoldAccountActionHandler extends AbstractGoldAccountActionHandler {
    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage) {
        // Usable gold falls and consumed gold rises by the same amount, so consuming 30 from 100
        // usable and 20 consumed stores 70 and 50; total gold is not written here.
        storage.setUsableGold(source.getUsableGold() - context.getGoldNum());
        storage.setConsumeGold(source.getConsumeGold() + context.getGoldNum());
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.CONSUME_GOLD;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return Lists.newArrayList(UsableGoldEnoughRule.class);
    }

    @Override
    boolean isConsume() {
        return true;
    }
}
