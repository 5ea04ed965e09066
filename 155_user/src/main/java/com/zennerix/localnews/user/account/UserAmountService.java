package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.dto.AccountIncomeDTO;
import com.zennerix.localnews.user.vo.UserAmount;

/**
 * Read access to a user's money account and its income summary.
 */
public interface UserAmountService {

    /**
     * 查询用户的资金账户信息
     * @param uid
     * @return
     */
    UserAmount findAmountByUserId(Long uid);

    /**
     * 获取收益
     * @param userId 用户ID
     * @return
     */
    public AccountIncomeDTO getCashIncome(Long userId);
}
