/*
 * Spring-registered withdrawal strategy for NORMAL requests; match reports that key, and
 * execWithdraw hands the context to the inherited submitApprove rather than directWithdraw.
 */
package com.zennerix.localnews.payment.withdraw.strategy;

import com.zennerix.localnews.payment.WithdrwaStrategyEnum;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * 一般提现
 */
@Component
public class NormalWithdrawStrategy extends AbstractWithdrawStrategy{

    @Override
    public WithdrwaStrategyEnum match() {
        return WithdrwaStrategyEnum.NORMAL;
    }

    @Override
    public Message execWithdraw(WithdrawContext context) {
        // The base method's Message is returned as is.
        return submitApprove(context);
    }
}
