/*
 * Handles ADD_HOT_POST_SHARE_CASH. Drawable, total, settled and hot-post share cash are each
 * written to storage as add of the source value and the context amount. An earnings record is then
 * saved with SETTLE status. bindRules returns null, so no rule is named for this action.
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
 * 热点分润
 *
 */
@Component
public class AddHotPostShareCashAccountActionHandler extends AbstractCashAccountActionHandler {

    @Autowired
    private UserEarningsService userEarningsService;

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage) {
        // Each new value is derived from the source snapshot, not from storage. For example,
        // drawable 10.00 with amount 5.00 stores 15.00.
        storage.setDrawableCash(add(source.getDrawableCash(), context.getAmount()));
        storage.setTotalCash(add(source.getTotalCash(), context.getAmount()));
        storage.setSettledCash(add(source.getSettledCash(), context.getAmount()));
        storage.setHotPostShareCash(add(source.getHotPostShareCash(), context.getAmount()));

        //收益流水
        saveEarnings(context);
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.ADD_HOT_POST_SHARE_CASH;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        return null;
    }

    private void saveEarnings(AccountActionContext context){
        // Records the earning as settled with true and 0 as the middle arguments, in line with the
        // settled and drawable balances raised above.
        userEarningsService.saveOrUpdate(context,true
                ,0,
                UserEarningsStatusEnum.SETTLE.getStatus());
    }
}
