/*
 * Holds the fourth rank in FilterOrder but applies no check.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Component;

@Component
public class UpperLimitWithdrawFilter extends AbstractWithdrawFilter {


	@Override
	public Message run(WithdrawContext context) {
		// Returns the same result that other filters give when nothing blocks the withdraw.
		return Message.build();
	}
}
