/*
 * Holds two Redis key generators, each built from message plus either red_point or sms, for code
 * that reads or writes those keys.
 */
package com.zennerix.localnews.mq.common.constant;

import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.impl.DefaultKeyGenerator;

public class RedisConfig {

    public static KeyGenerator MSG_RED_POINT = DefaultKeyGenerator.build("message", "red_point");
    public static KeyGenerator MESSAGE_SMS = DefaultKeyGenerator.build("message", "sms");

}
