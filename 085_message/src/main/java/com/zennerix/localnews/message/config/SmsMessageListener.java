/*
 * Consumes SMS messages by parsing the body as JSON and, only when the configured operator equals
 * "shiyuan", calling SmsFactory.send with type 10 and the body's phoneNo and content fields.
 */
package com.zennerix.localnews.message.config;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.zennerix.localnews.message.service.SmsFactory;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SmsMessageListener implements MessageListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmsMessageListener.class);

    @Resource
    private SmsCommonConfig smsCommonConfig;

    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        try {
            String msg = new String(message.getBody());
            JSONObject smsJson = JSONObject.parseObject(msg);
            if ("shiyuan".equals(smsCommonConfig.getOperator())) {
                SmsFactory.send((byte) 10, smsJson.getString("phoneNo"), smsJson.getString("content"));
            }
            // This commits even when no operator matched, so such messages are acknowledged
            // without any send.
            return Action.CommitMessage;
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a failing send, causes redelivery, and
            // nothing is logged.
            return Action.ReconsumeLater;
        }
    }
}
