/*
 * Settles wait-upgrade earnings directly: the amount leaves wait-upgrade earnings and is added to
 * settled and drawable cash. The earnings record is saved as SETTLE. Unsettled cash is skipped,
 * unlike the NO_SETTLE path, and team and total cash stay as they are. No rule is bound.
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
 * 待提升收益结算为可提现收益账户变动行为
 *
 */
@Component
public class WaitUpToSettlementEarningsAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        storage.setWaitUpgradeEarnings(sub(source.getWaitUpgradeEarnings(), context.getAmount()));
        storage.setSettledCash(add(source.getSettledCash(), context.getAmount()));
        // For example, wait-upgrade 5.00, settled 1.00 and drawable 1.00 with amount 5.00 store
        // 0.00, 6.00 and 6.00.
        storage.setDrawableCash(add(source.getDrawableCash(), context.getAmount()));

        //账户流水
        saveEarnings(context);
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.WAIT_UP_TO_SETTLE;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }

    private void saveEarnings(AccountActionContext context){
        // Null middle arguments with SETTLE, unlike the hot-post and reward handlers, which pass
        // true and 0.
        userEarningsService.saveOrUpdate(context,null,null,
                UserEarningsStatusEnum.SETTLE.getStatus());
    }
}
