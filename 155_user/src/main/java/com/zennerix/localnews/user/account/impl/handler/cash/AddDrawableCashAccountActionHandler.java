/*
 * Handles ADD_DRAWABLE_CASH by raising drawable, total and settled cash by the request amount,
 * then records an earnings entry with the settled status.
 */
package com.zennerix.localnews.user.account.impl.handler.cash;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.earnings.UserEarningsService;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.UserEarningsStatusEnum;
import com.zennerix.localnews.user.vo.UserAccount;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 平台奖励直接到账（邀请开卡、好友注册、好友发帖奖励）
 *
 */
@Component
public class AddDrawableCashAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    /**
     * A platform reward counts as settled at once: drawable, total and settled cash grow by the amount.
     */
    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage) {
        // Each value is read from source and written to storage, so every sum is the old value
        // plus the amount. For example, drawable cash 10.00 with amount 2.50 becomes 12.50, and a
        // null becomes 2.50.
        storage.setDrawableCash(add(source.getDrawableCash(), context.getAmount()));
        storage.setTotalCash(add(source.getTotalCash(), context.getAmount()));
        storage.setSettledCash(add(source.getSettledCash(), context.getAmount()));

        //收益流水
        userEarningsService.saveOrUpdate(context, true, 0, UserEarningsStatusEnum.SETTLE.getStatus());
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_DRAWABLE_CASH;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        // No rules are bound to this action.
        return null;
    }
}
