package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.UserAmountService;

import org.springframework.stereotype.Service;

/**
 * UserAmountService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserAmountServiceImpl")
public class UserAmountServiceImpl implements UserAmountService {

    @Override
    public com.zennerix.localnews.user.vo.UserAmount findAmountByUserId(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserAmountService.findAmountByUserId is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.AccountIncomeDTO getCashIncome(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserAmountService.getCashIncome is not implemented in this build");
    }
}
