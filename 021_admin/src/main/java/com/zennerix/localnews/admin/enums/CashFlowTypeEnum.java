/*
 * Cash flow entry types, each pairing a string name with a Chinese description. The descriptions
 * are not unique: APPLET_BOUNTY and PROMOTE_BOUNTY share one, as do SELF_BOUNTY and RED_PACKET, so
 * a description cannot identify a type.
 */
package com.zennerix.localnews.admin.enums;

public enum CashFlowTypeEnum {
	/**
	 * 小程序推广赏金
	 */
	APPLET_BOUNTY("APPLET_PROMOTE_BOUNTY", "推广赏金"),

	/**
	 * 推广赏金
	 */
	PROMOTE_BOUNTY("PROMOTE_BOUNTY", "推广赏金"),
	/**
	 * 自填邀请码赏金
	 */
	SELF_BOUNTY("SELF_BOUNTY", "新用户红包"),
	/**
	 * 提现到微信
	 */
	WECHAT_WITHDRAWAL("WECHAT_WITHDRAWAL", "提现到微信"),

	/**
	 * 提现到支付宝
	 */
	ALIPAY_WITHDRAWAL("ALIPAY_WITHDRAWAL", "提现到支付宝"),

	/**
	 * 红包
	 */
	RED_PACKET("RED_PACKET", "新用户红包"),

	/**
	 * 口令红包
	 */
	COMMAND_RED_PACKET("COMMAND_RED_PACKET", "口令红包"),

	/**
	 * 提现失败，资金退回
	 */
	FAIL_WITHDRAWAL("FAIL_WITHDRAWAL", "提现失败，资金退回"),
	/**
	 * 发起提现
	 */
	WITHDRAWAL("WITHDRAWAL", "发起提现"),

	/**
	 * 提现成功
	 */
	WITHDRAWAL_SUCCESS("WITHDRAWAL_SUCCESS", "提现成功"),

	/**
	 * 推广赏金失效
	 */
	INVALID_BOUNTY("INVALID_BOUNTY", "推广赏金失效"),

	/**
	 * 新用户红包失效
	 */
	INVALID_PACKET("INVALID_PACKET", "新用户红包失效"),

	/**
	 * 聊天室红包
	 */
	IM_CHAT_ROOM_RED_PACKET("IM_CHAT_ROOM_RED_PACKET", "聊天室红包"),

	/**
	 * 邀请开卡成功
	 */
	INVITE_VIP("INVITE_VIP", "邀请开卡成功"),

	/**
	 * 购物返佣
	 */
	REBATE_CASH("REBATE_CASH", "购物返佣"),
	/**
	 * 外卖返佣
	 */
	TAKE_OUT_REBATE_CASH("TAKE_OUT_REBATE_CASH", "外卖返佣"),

	/**
	 * 其他
	 */
	OTHER("OTHER", "其他"),
	;

	/**
	 * getName returns this field, not name(). The two agree for every constant except
	 * APPLET_BOUNTY, whose field is APPLET_PROMOTE_BOUNTY, so use one source consistently when
	 * storing or parsing.
	 */
	private String name;
	private String desc;

	CashFlowTypeEnum(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
