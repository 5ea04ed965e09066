/*
 * Builds a UserAmount from the account that UserAccountService returns. Gold is copied as
 * whole-number BigDecimals and cash is copied as given.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.account.UserAmountService;
import com.zennerix.localnews.user.dto.AccountIncomeDTO;
import com.zennerix.localnews.user.vo.UserAccount;
import com.zennerix.localnews.user.vo.UserAmount;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserAmountService has no implementation in the code this build was made from. The money account is read
 * from the user's account: gold (jb) and cash (rmb) balances and totals; getCashIncome fails with
 * UnsupportedOperationException naming itself.
 */
@Service("userModuleUserAmountServiceImpl")
public class UserAmountServiceImpl implements UserAmountService {

    @Resource
    private UserAccountService userAccountService;

    @Override
    public UserAmount findAmountByUserId(Long userId) {
        UserAccount account = userAccountService.getUserAccountDetail(userId);
        // The amount is created with the user id first. A user without an account still gets an
        // object that has only the id set.
        UserAmount amount = new UserAmount(userId);
        if (account != null) {
            amount.setId(account.getId());
            // Gold is held as Integer and a null becomes 0. For example, usable gold 250 gives a
            // jbBalance of 250.
            amount.setJbBalance(BigDecimal.valueOf(account.getUsableGold() == null ? 0 : account.getUsableGold()));
            amount.setTotalJbBalance(BigDecimal.valueOf(account.getTotalGold() == null ? 0 : account.getTotalGold()));
            // Cash values are copied as is, so a null drawable or total cash stays null here.
            amount.setRmbBalance(account.getDrawableCash());
            amount.setTotalRmbBalance(account.getTotalCash());
        }
        return amount;
    }

    @Override
    public AccountIncomeDTO getCashIncome(Long userId) {
        throw new UnsupportedOperationException("UserAmountService.getCashIncome is not implemented in this build");
    }
}
