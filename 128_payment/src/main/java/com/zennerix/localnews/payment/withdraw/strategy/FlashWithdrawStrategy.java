/*
 * Spring-registered withdrawal strategy for FLASH requests; match reports that key, and
 * execWithdraw passes the whole context to the inherited directWithdraw.
 */
package com.zennerix.localnews.payment.withdraw.strategy;

import com.zennerix.localnews.payment.WithdrwaStrategyEnum;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

/**
 * 快速提现
 */
@Component
public class FlashWithdrawStrategy extends AbstractWithdrawStrategy {

    @Override
    public WithdrwaStrategyEnum match() {
        return WithdrwaStrategyEnum.FLASH;
    }

    @Override
    public Message execWithdraw(WithdrawContext context) {
        // Its Message result is returned unchanged.
        return this.directWithdraw(context);
    }
}
