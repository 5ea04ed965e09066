/*
 * Registers the Alipay withdrawal handler under ALI_WITHDRAW. Its withdraw, queryWithdraw and
 * callback methods each return null without doing any work, so callers get no Message for any
 * flow.
 */
package com.zennerix.localnews.payment.service.impl;

import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.service.WithdrawService;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

/**
 * 支付宝提现至零钱
 *
 */
@Service
public class AliWithdrawService implements WithdrawService {

    @Override
    public WithdrawTypeEnum support() {
        return WithdrawTypeEnum.ALI_WITHDRAW;
    }

    @Override
    public Message withdraw(WithdrawFlow flow) {

        // No transfer is made and the flow is left as it was.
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
