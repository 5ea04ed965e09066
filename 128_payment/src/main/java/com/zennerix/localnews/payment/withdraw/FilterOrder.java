/*
 * Assigns a fixed rank to each known withdraw filter class, which AbstractWithdrawFilter returns
 * as its Spring order. The ranks are filled once in a static block and only read afterwards.
 */
package com.zennerix.localnews.payment.withdraw;

import com.zennerix.localnews.payment.withdraw.filter.BaseWithdrawFilter;
import com.zennerix.localnews.payment.withdraw.filter.BindAccountWithdrawFilter;
import com.zennerix.localnews.payment.withdraw.filter.BlackAccountWithdrawFilter;
import com.zennerix.localnews.payment.withdraw.filter.ExistsOrderWithdrawFilter;
import com.zennerix.localnews.payment.withdraw.filter.UpperLimitWithdrawFilter;
import com.google.common.collect.Maps;

import java.util.Map;

public class FilterOrder {

	private FilterOrder() {
	}

	private static Map<Class<? extends WithdrawFilter>, Integer> defindOrderMap = Maps.newHashMap();
	
	static {
		// Pre-increment makes the first rank 1, so the five listed classes get ranks 1 to 5 in the
		// order written here.
		int index = 0;
		defindOrderMap.put(BaseWithdrawFilter.class, ++index);
		defindOrderMap.put(BlackAccountWithdrawFilter.class, ++index);
		defindOrderMap.put(BindAccountWithdrawFilter.class, ++index);
		defindOrderMap.put(UpperLimitWithdrawFilter.class, ++index);
		defindOrderMap.put(ExistsOrderWithdrawFilter.class, ++index);
		
	}

	public static Integer getOrder(Class<? extends WithdrawFilter> clasz) {
		// Unlisted classes get Integer.MAX_VALUE, the lowest precedence under Spring's Ordered
		// rule, so they sort after all five listed filters.
		return defindOrderMap.getOrDefault(clasz, Integer.MAX_VALUE);
	}

}
