/*
 * Reads the "phoneNo" and "content" entries of the map and takes one of three paths. If sending is
 * off it logs the message. If the operator is anything but "shiyuan" it logs an error. Otherwise
 * it sends through the ShiyuanSender and logs the string array that comes back.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.msg.config.SmsProperties;
import com.zennerix.localnews.msg.service.impl.ShiyuanSender;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Sends one SMS ("phoneNo", "content") through the operator the settings name; with SMS
 * sending switched off the message is only logged.
 */
@Component
public class SmsMessageHandle {

    private static final Logger log = LoggerFactory.getLogger(SmsMessageHandle.class);

    private final SmsProperties smsProperties;

    /**
     * Built here rather than injected, so each handle owns one sender instance.
     */
    private final SmsSender shiyuanSender = new ShiyuanSender();

    public SmsMessageHandle(SmsProperties smsProperties) {
        this.smsProperties = smsProperties;
    }

    public void send(Map<String, String> smsMap) {
        String phoneNo = smsMap.get("phoneNo");
        String content = smsMap.get("content");
        // A null enableSms counts as off, because only Boolean.TRUE passes this check.
        if (!Boolean.TRUE.equals(smsProperties.getEnableSms())) {
            log.info("短信发送未开启，手机号：{}，内容：{}", phoneNo, content);
            return;
        }
        // The compare is null-safe, so a missing operator also ends in the error log.
        if (!Objects.equals("shiyuan", smsProperties.getOperator())) {
            log.error("不支持的短信运营商：{}，手机号：{}", smsProperties.getOperator(), phoneNo);
            return;
        }
        String[] result = shiyuanSender.send(phoneNo, content);
        log.info("短信发送结果，手机号：{}，结果：{}", phoneNo, Arrays.toString(result));
    }
}
