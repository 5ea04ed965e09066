/*
 * Holds string constants: a base package, a bean-name pattern and an interceptor bean name.
 */
package com.zennerix.localnews.config;

public class ConfigConstant {

	public static final String SCAN_BASE_PG = "com.zennerix.localnews";
	
	public static final String TRANSACTION_PROXY_RULE = "*ServiceImpl";
	
	public static final String TRANSACTION_INTERCEPTOR_BEAN_NAME = "transactionInterceptor";
	
	private ConfigConstant(){}
	
 }
