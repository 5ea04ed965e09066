/*
 * Checks an account action against the account's tempCash, returning false to block it.
 */
package com.zennerix.localnews.user.account.impl.rule;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

/**
 * The user's temporary cash must cover the amount moved out of it.
 */
@Component
public class TempCashEnoughRule implements IRule {

    @Override
    public boolean apply(AccountActionContext context) {
        BigDecimal tempCash = context.getAccount().getTempCash();
        BigDecimal amount = context.getAmount();
        // An action without an amount always passes.
        if (amount == null) {
            return true;
        }
        // A null balance fails; compareTo ignores scale, so 10.00 against an amount of 10 passes.
        return tempCash != null && tempCash.compareTo(amount) >= 0;
    }
}
