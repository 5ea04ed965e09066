package com.zennerix.localnews.message.service;

/**
 * Sends one text to one or more mobile numbers.
 */
public interface SmsSender {

    /**
     * @param mobile  手机号码列表，多个以逗号隔开
     * @param content 短信内容
     * @return 短信code及描述
     */
    String[] send(final String mobile,
                  final String content);

}
