package com.zennerix.localnews.market.model.constant;

/**
 * 追加退款标识
 */
public class SubOrderStatusMark {

	/** 没有退款 */
	public static final int HAS_REFUND = 0;

	/** 有成功退款 */
	public static final int HAS_REFUND_SUCCESS = 1;

}
