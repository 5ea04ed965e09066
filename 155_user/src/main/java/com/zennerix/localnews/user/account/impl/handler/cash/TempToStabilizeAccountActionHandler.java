/*
 * Moves an amount from temp cash to stabilize cash on storage. Total cash is left as it is because
 * the money only changes bucket. Unlike the other cash handlers here, it binds TempCashEnoughRule
 * and reports itself as a convert handler.
 */
package com.zennerix.localnews.user.account.impl.handler.cash;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;
import com.zennerix.localnews.user.account.impl.rule.IRule;
import com.zennerix.localnews.user.account.impl.rule.TempCashEnoughRule;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.vo.UserAccount;
import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 临时提现金转为稳定提现金
 *
 */
@Component
public class TempToStabilizeAccountActionHandler  extends AbstractCashAccountActionHandler {

    @Override
    protected void execAction(AccountActionContext context, UserAccount source, UserAccount storage){
        storage.setTempCash(sub(source.getTempCash(), context.getAmount()));
        storage.setStabilizeCash(add(source.getStabilizeCash(), context.getAmount()));
    }

    @Override
    public boolean isConvertHandler() {
        return true;
    }

    @Override
    public AccountActionEnum support() {
        return AccountActionEnum.TEMP_TO_STABILIZE;
    }

    @Override
    public List<Class<? extends IRule>> bindRules() {
        // When rules run before execAction, as AbstractAccountActionHandler.preAction does, a
        // failing TempCashEnoughRule stops the move before temp cash is reduced.
        return Lists.newArrayList(TempCashEnoughRule.class);
    }
}
