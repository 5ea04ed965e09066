/*
 * Handles ADD_WAIT_UP: the amount is added to wait-upgrade earnings, team earnings and total cash
 * on storage, and an earnings record is saved as WAIT_UP. Unsettled cash is not raised here. The
 * WAIT_UP_TO_NO_SETTLE and WAIT_UP_TO_SETTLE handlers later move the amount out of wait-upgrade
 * earnings.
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
 * 新增待提升收益账户变动行为
 *
 */
@Component
public class AddWaitUpEarningsAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        // For example, wait-upgrade 0.00, team 4.00 and total 9.00 with amount 1.00 store 1.00,
        // 5.00 and 10.00.
        storage.setWaitUpgradeEarnings(add(source.getWaitUpgradeEarnings(), context.getAmount()));
        storage.setTeamEarnings(add(source.getTeamEarnings(), context.getAmount()));
        storage.setTotalCash(add(source.getTotalCash(), context.getAmount()));

        saveEarnings(context);
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_WAIT_UP;
    }
    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }

    private void saveEarnings(AccountActionContext context){
        // Same argument shape as the team-earnings handler, null and 1, but with the WAIT_UP
        // status.
        userEarningsService.saveOrUpdate(context,null,
                1,
                UserEarningsStatusEnum.WAIT_UP.getStatus());
    }
}
