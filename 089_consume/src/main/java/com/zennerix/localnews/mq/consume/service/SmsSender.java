package com.zennerix.localnews.mq.consume.service;

/**
 * The array form of the result lets a sender return more than one value.
 */
public interface SmsSender {

    /**
     * 发送短信
     * @param mobile 手机号
     * @param content 短信内容
     * @return 发送结果
     */
    String[] send(String mobile, String content);

}
