/*
 * Declares withdrawal lookups for a user: the most recent withdrawal, a withdrawal record by order
 * id, a withdrawn amount filtered by applet and channel, and the list of withdrawal options
 * offered.
 */
package com.zennerix.localnews.user.account;

import com.zennerix.localnews.user.dto.UserWithdrawDTO;
import com.zennerix.localnews.user.dto.WithdrawDTO;
import com.zennerix.localnews.user.vo.WithdrawFlow;

import java.math.BigDecimal;

public interface UserWithdrawService {
	
	/**
	 * 查询用户最近一次提现信息（提现失败不合并）
	 * @param uid
	 * @return
	 */
	UserWithdrawDTO getUserRecentWithdrawInfo(Long uid);

    WithdrawFlow getWithdrawFlowById(Long orderId);


	BigDecimal getMiniAppUserWithdraw(Long uid, String applet, Byte withdrawChannel);

	/**
	 * Withdrawal options offered to the user.
	 */
	WithdrawDTO getWithDrawList(Long userId);
}
