/*
 * A check run on a WithdrawContext; Ordered gives its position.
 */
package com.zennerix.localnews.payment.withdraw;

import com.zennerix.newidea.component.vo.Message;

import org.springframework.core.Ordered;

public interface WithdrawFilter extends Ordered {

	Message run(WithdrawContext context);

}
