/*
 * Handles ADD_STABILIZE_CASH: the amount is added to stabilize cash and total cash on storage.
 * Unlike the earnings handlers, it saves no earnings record, and it binds no rules.
 */
package com.zennerix.localnews.user.account.impl.handler.cash;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.vo.UserAccount;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 新增稳定金账户变动行为
 *
 */
@Component
public class AddStabilizeCashAccountActionHandler extends AbstractCashAccountActionHandler {

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        // Drawable and settled cash are left untouched here, so this amount raises only the
        // stabilize bucket and the total.
        storage.setStabilizeCash(add(source.getStabilizeCash(), context.getAmount()));
        storage.setTotalCash(add(context.getAmount(), source.getTotalCash()));
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_STABILIZE_CASH;
    }
    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }
}
