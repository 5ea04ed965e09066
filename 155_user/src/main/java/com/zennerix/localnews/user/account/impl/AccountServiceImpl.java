/*
 * Bridges point-mall requests, which carry the user id as the string appUid, to the account
 * handler proxy. Balance reads go through UserAccountService and treat a null usable gold as zero.
 * Every gold change is built by goldParam and sent through AccountHandlerProxy. A deduction checks
 * the balance first, and it returns false rather than throwing when gold is short or the handler
 * raises UserAccountException.
 */
package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.AccountService;
import com.zennerix.localnews.user.enums.AccountActionEnum;
import com.zennerix.localnews.user.enums.GoldFlowTypeEnum;
import com.zennerix.localnews.user.exception.UserAccountException;
import com.zennerix.localnews.user.param.AccountActionParam;
import com.zennerix.localnews.user.param.DeductPointParam;
import com.zennerix.localnews.user.param.StoreNeceParam;
import com.zennerix.localnews.user.account.UserAccountService;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * The point mall's gold account (facade/account): the user's usable gold, deducted when an exchange order is
 * placed, given back when the mall confirms the order as failed, and added when the mall credits gold.
 */
@Service("userModuleAccountServiceImpl")
public class AccountServiceImpl implements AccountService {

    /**
     * Matched ignoring case, so "FAIL" and "Fail" also trigger the give-back.
     */
    private static final String FAIL = "fail";

    @Resource
    private UserAccountService userAccountService;

    @Resource
    private AccountHandlerProxy accountHandlerProxy;

    @Override
    public BigDecimal selectGoldByUserId(StoreNeceParam param) {
        // Long.valueOf throws NumberFormatException when appUid is not a decimal number.
        return selectUsableGoldByUserId(Long.valueOf(param.getAppUid()));
    }

    @Override
    public Boolean deductUserGold(DeductPointParam param) {
        Long userId = Long.valueOf(param.getAppUid());
        // Example: usable gold 80 and point 100 give compareTo -1, so the method returns false
        // without touching the account. Usable gold 100 and point 100 pass the check.
        if (selectUsableGoldByUserId(userId).compareTo(BigDecimal.valueOf(param.getPoint())) < 0) {
            return false;
        }
        try {
            // The handler can still reject the action; its UserAccountException becomes false, so
            // the mall sees a failed deduction.
            accountHandlerProxy.handle(goldParam(AccountActionEnum.CONSUME_GOLD, userId, param.getPoint().intValue(),
                    GoldFlowTypeEnum.EXCHANGE_GOODS, param));
        } catch (UserAccountException e) {
            return false;
        }
        return true;
    }

    @Override
    public void deductConfirmUserGold(DeductPointParam param) {
        // Only a failure status changes anything; any other status, including null, leaves the
        // earlier deduction in place.
        if (FAIL.equalsIgnoreCase(param.getStatus())) {
            // a negative consume gives the deducted gold back to the usable gold
            accountHandlerProxy.handle(goldParam(AccountActionEnum.CONSUME_GOLD, Long.valueOf(param.getAppUid()),
                    -param.getPoint().intValue(), GoldFlowTypeEnum.EXCHANGE_GOODS, param));
        }
    }

    @Override
    public void addUserGold(DeductPointParam param) {
        // Adds to usable gold under the STORE_ADD_BALANCE flow type; no balance check is made
        // first.
        accountHandlerProxy.handle(goldParam(AccountActionEnum.ADD_USABLE_GOLD, Long.valueOf(param.getAppUid()),
                param.getPoint().intValue(), GoldFlowTypeEnum.STORE_ADD_BALANCE, param));
    }

    @Override
    public BigDecimal selectUsableGoldByUserId(Long userId) {
        Integer usableGold = userAccountService.getUserAccountDetail(userId).getUsableGold();
        // A null usable gold reads as 0, so an account without gold reports BigDecimal 0.
        return BigDecimal.valueOf(null == usableGold ? 0 : usableGold);
    }

    private AccountActionParam goldParam(AccountActionEnum action, Long userId, int goldNum,
                                         GoldFlowTypeEnum flowType, DeductPointParam param) {
        // Every gold change gets the same shape, so each flow records the mall order number as its
        // remark and the order description as its content.
        return AccountActionParam.goldBuilder(action)
                .userId(userId)
                .goldNum(goldNum)
                .goldFlowType(flowType)
                .remark(param.getOrderNum())
                .content(param.getDescription())
                .build();
    }
}
