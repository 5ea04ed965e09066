/*
 * Static registry from channel byte to SmsSender: register swaps in a sender, and send looks one
 * up and delegates to it. The map is a ConcurrentHashMap, so register and send may run from
 * different threads.
 */
package com.zennerix.localnews.message.service;

import com.zennerix.localnews.mq.common.constant.AppConst;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 按短信渠道（AppConst.Sms）选择发送器发送短信
 */
public final class SmsFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmsFactory.class);

    private static final Map<Byte, SmsSender> SENDERS = new ConcurrentHashMap<>();

    static {
        // Stand-in for the SMS vendor (Shiyuan): no vendor gateway can be reached here, the text is only logged.
        SENDERS.put(AppConst.Sms.SHIYUAN, (mobile, content) -> {
            LOGGER.info("sms[shiyuan] to {}: {}", mobile, content);
            return new String[]{"1", content};
        });
    }

    private SmsFactory() {
    }

    /**
     * 注册渠道发送器
     *
     * @return 该渠道原来的发送器
     */
    public static SmsSender register(byte channel, SmsSender sender) {
        // Returns null when the channel had no sender before.
        return SENDERS.put(channel, sender);
    }

    /**
     * 按渠道发送短信
     *
     * @return 短信code及描述；渠道未知时抛出 IllegalArgumentException
     */
    public static String[] send(byte channel, String mobile, String content) {
        SmsSender sender = SENDERS.get(channel);
        // An unregistered channel fails at once instead of returning null to the caller.
        if (sender == null) {
            throw new IllegalArgumentException("未知的短信渠道:" + channel);
        }
        return sender.send(mobile, content);
    }
}
