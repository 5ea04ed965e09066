/*
 * Withdrawal handler registered as a Spring service with no withdrawal type. Every operation,
 * including merchant withdrawal, returns null without touching its argument.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.service.WithdrawService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

/**
 * 默认提现处理类
 *
 */
@Service
public class DefaultWithdrawService implements WithdrawService {
    @Override
    public WithdrawTypeEnum support() {
        // Returning null gives this handler no WithdrawTypeEnum value, unlike AliWithdrawService,
        // which reports ALI_WITHDRAW.
        return null;
    }

    @Override
    public Message withdraw(WithdrawFlow flow) {
        return null;
    }

    @Override
    public Message merchantWithdraw(MerchantWithdrawParam param) {
        return null;
    }

    @Override
    public Message queryWithdraw(WithdrawFlow flow) {
        return null;
    }

    @Override
    public String callback(String data) {
        return null;
    }
}
