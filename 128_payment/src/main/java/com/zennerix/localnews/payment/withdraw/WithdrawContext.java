/*
 * Mutable per-request state for one withdraw, shared by the filters: each one reads it and may
 * fill in the account, type or real name. Lombok generates accessors, except for the two written
 * by hand.
 */
package com.zennerix.localnews.payment.withdraw;

import com.zennerix.localnews.payment.constant.WithdrawTypeEnum;
import com.zennerix.localnews.payment.dto.WithdrawOptionDTO;
import com.zennerix.localnews.payment.param.UserWithdrawParam;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class WithdrawContext {

	/**
	 * Final, so Lombok makes no setter, and the constructor is the only way to set it.
	 */
	private final UserWithdrawParam originParam;
	private WithdrawOptionDTO withdrawOption;
	private BigDecimal amount;
	private String withdrawAccount;
	private Byte openIdType;
	private String realName;
	private boolean risk;

	private Long withDrawId;
	
	private WithdrawTypeEnum withdrawType;

	public WithdrawContext(UserWithdrawParam originParam) {
		this.originParam = originParam;
	}

	/**
	 * An explicitly set amount wins; otherwise the option's amount is used, and with neither it is
	 * zero. For example, amount null and an option of 10 returns 10.
	 */
	public BigDecimal getAmount() {
		if (null != amount) {
			return amount;
		}
		if (null == withdrawOption) {
			return BigDecimal.ZERO;
		}
		return withdrawOption.getAmount();
	}


	public Long getUserId() {
		return originParam.getUserId();
	}

}
