/*
 * Handles SUB_TEAM_EARNINGS, the counterpart of ADD_TEAM_EARNINGS. The amount is taken off team
 * earnings, unsettled cash and total cash on storage, and the earnings record is saved with CANCEL
 * status. bindRules returns null, so no rule is named to check the balances before the
 * subtraction.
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
 * 减少收益账户变动行为
 *
 */
@Component
public class SubTeamEarningsAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        // Computed from the source snapshot. For example, team earnings 8.00 less amount 3.00
        // stores 5.00.
        storage.setTeamEarnings(sub(source.getTeamEarnings(), context.getAmount()));
        storage.setNoSettlementCash(sub(source.getNoSettlementCash(), context.getAmount()));
        storage.setTotalCash(sub(source.getTotalCash(), context.getAmount()));

        //账户变更流水
        saveEarnings(context);
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.SUB_TEAM_EARNINGS;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }

    private void saveEarnings(AccountActionContext context){
        // Both middle arguments are null here, unlike in the add handlers.
        userEarningsService.saveOrUpdate(context,null,null,
                UserEarningsStatusEnum.CANCEL.getStatus());
    }
}
