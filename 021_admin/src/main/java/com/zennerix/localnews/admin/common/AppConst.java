/*
 * Defines the two shared Byte state codes, disabled as 10 and enabled as 20.
 */
package com.zennerix.localnews.admin.common;

public class AppConst {

	/**
	 * 禁用
	 */
	public static final Byte STATE_DISABLE = 10;
	
	/**
	 * 启用
	 */
	public static final Byte STATE_USE = 20;
	
}
