/*
 * Handles the add-usable-gold account action as a Spring component: execAction writes into storage
 * the balances of source raised by the context's gold amount, support() names the action it serves
 * and bindRules() binds MaxAcquiredGoldRule to it.
 */
package com.zennerix.localnews.user.account.impl.handler.gold;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.account.impl.rule.MaxAcquiredGoldRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.vo.UserAccount;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AddUsableGoldAccountActionHandler extends AbstractGoldAccountActionHandler{
    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage) {
        // Usable and total gold grow by the same amount, so adding 10 to a source with 50 usable
        // and 200 total stores 60 and 210; consumed gold is not written here.
        storage.setUsableGold(source.getUsableGold() + context.getGoldNum());
        storage.setTotalGold(source.getTotalGold() + context.getGoldNum());
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_USABLE_GOLD;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return Lists.newArrayList(MaxAcquiredGoldRule.class);
    }
}
