/*
 * Defines shared Redis key generators, each built from the "market" segment plus further name
 * segments, so callers share one set of key definitions.
 */
package com.zennerix.localnews.constants;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisConfig {

	public static KeyGenerator MARKET_EXCHANGE = DefaultKeyGenerator.build("market", "exchange");

	public static KeyGenerator MARKET_RECORD_GOODS_SHARE_USER = DefaultKeyGenerator.build("market", "recordGoodsShareUser");

	/**
	 * The verification-code generator below takes three segments where the others take two.
	 */
	public static KeyGenerator MARKET_ORDER_UNUSE_TIMEOUT_FIVE = DefaultKeyGenerator.build("market", "orderUnuseTimeout");
	/**
	 * 验证码
	 */
	public static KeyGenerator VERIFICATION_CODE_BUCKET = DefaultKeyGenerator.build("market","increment","code");


}
