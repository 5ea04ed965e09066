/*
 * Base for withdraw filters: it injects WithdrawProperties for subclasses and takes each filter's
 * order from FilterOrder.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.payment.config.WithdrawProperties;
import com.zennerix.localnews.payment.withdraw.FilterOrder;
import com.zennerix.localnews.payment.withdraw.WithdrawFilter;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractWithdrawFilter implements WithdrawFilter {

	@Autowired
	protected WithdrawProperties withdrawProperties;

	@Override
	public int getOrder() {
		// Looks up the runtime class, so each subclass gets its own rank instead of this base
		// class's rank.
		return FilterOrder.getOrder(this.getClass());
	}
	
}
