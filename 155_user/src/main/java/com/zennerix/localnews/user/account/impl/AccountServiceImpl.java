package com.zennerix.localnews.user.account.impl;

import com.zennerix.localnews.user.account.AccountService;

import org.springframework.stereotype.Service;

/**
 * AccountService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleAccountServiceImpl")
public class AccountServiceImpl implements AccountService {

    @Override
    public java.math.BigDecimal selectGoldByUserId(com.zennerix.localnews.user.param.StoreNeceParam arg0) {
        throw new UnsupportedOperationException("AccountService.selectGoldByUserId is not implemented in this build");
    }

    @Override
    public java.lang.Boolean deductUserGold(com.zennerix.localnews.user.param.DeductPointParam arg0) {
        throw new UnsupportedOperationException("AccountService.deductUserGold is not implemented in this build");
    }

    @Override
    public void deductConfirmUserGold(com.zennerix.localnews.user.param.DeductPointParam arg0) {
        throw new UnsupportedOperationException("AccountService.deductConfirmUserGold is not implemented in this build");
    }

    @Override
    public void addUserGold(com.zennerix.localnews.user.param.DeductPointParam arg0) {
        throw new UnsupportedOperationException("AccountService.addUserGold is not implemented in this build");
    }

    @Override
    public java.math.BigDecimal selectUsableGoldByUserId(java.lang.Long arg0) {
        throw new UnsupportedOperationException("AccountService.selectUsableGoldByUserId is not implemented in this build");
    }
}
