/*
 * Declares operations on a user's gold: looking up the balance by a parameter object or by user
 * id, deducting gold with a Boolean result, confirming a deduction, and adding gold.
 */
package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.param.DeductPointParam;
import com.zennerix.localnews.user.param.StoreNeceParam;

import java.math.BigDecimal;

/**
 * @Description: 用户账户服务层接口
 */
public interface AccountService {

    BigDecimal selectGoldByUserId(StoreNeceParam selectGoldParam);

    Boolean deductUserGold(DeductPointParam deductGoldParam);

    void deductConfirmUserGold(DeductPointParam deductConfirmParam);

    void addUserGold(DeductPointParam backDeductGoldParam);

	BigDecimal selectUsableGoldByUserId(Long id);


}
