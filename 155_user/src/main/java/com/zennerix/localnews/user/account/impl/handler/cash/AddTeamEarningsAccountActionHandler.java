/*
 * Handles ADD_TEAM_EARNINGS: the amount is added to team earnings, unsettled cash and total cash
 * on storage. An earnings record is saved as NO_SETTLE. Drawable and settled cash are not touched,
 * so the money counts toward the total without being withdrawable. No rule is bound.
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
 * 新增收益账户变动行为
 *
 */
@Component
public class AddTeamEarningsAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        storage.setTeamEarnings(add(source.getTeamEarnings(), context.getAmount()));
        storage.setNoSettlementCash(add(source.getNoSettlementCash(), context.getAmount()));
        storage.setTotalCash(add(source.getTotalCash(), context.getAmount()));

        //账户流水
        saveEarnings(context);
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_TEAM_EARNINGS;
    }
    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }

    private void saveEarnings(AccountActionContext context){
        // Unlike the settled handlers, the second argument is null and the third is 1, paired with
        // the NO_SETTLE status.
        userEarningsService.saveOrUpdate(context,null,
                1,
                UserEarningsStatusEnum.NO_SETTLE.getStatus());
    }
}
