/*
 * Blocks a new withdraw while the user's most recent withdraw record is still in progress. It
 * ranks fifth, after the other listed filters.
 */
package com.zennerix.localnews.payment.withdraw.filter;

import com.zennerix.localnews.payment.constant.WithdrawEnum;
import com.zennerix.localnews.payment.domain.WithdrawMapper;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.localnews.payment.withdraw.WithdrawContext;
import com.zennerix.newidea.component.vo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExistsOrderWithdrawFilter extends AbstractWithdrawFilter {

	private static final Logger log = LoggerFactory.getLogger(ExistsOrderWithdrawFilter.class);

	private final WithdrawMapper withdrawMapper;

	@Autowired
	public ExistsOrderWithdrawFilter(WithdrawMapper withdrawMapper) {
		this.withdrawMapper = withdrawMapper;
	}

	@Override
	public Message run(WithdrawContext context) {
		// check if exists withdraw order
		WithdrawFlow lastWithdrawFlow = withdrawMapper.getUserLastWithdraw(context.getUserId());
		// A record counts as in progress when it exists and its state is neither SUCCESS_PAYMENT
		// nor FAIL_PAYMENT. A null state also counts, because equals(null) is false. With no
		// previous record, the check passes.
		boolean existsOrder = lastWithdrawFlow != null
				&& !WithdrawEnum.SUCCESS_PAYMENT.getState().equals(lastWithdrawFlow.getState())
				&& !WithdrawEnum.FAIL_PAYMENT.getState().equals(lastWithdrawFlow.getState());

		if (existsOrder) {
			log.warn("用户[{}]已存在正在提现的订单，不允许提现", context.getUserId());
			// The context is left unmodified on rejection; only the message reports the refusal.
			return Message.build(false, "你的提现金额正在审批中，请勿重复提现");
		}

		return Message.build();
	}

}
