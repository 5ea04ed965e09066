/*
 * Consumes push messages from the queue and hands them to GeiTuiService. The body is parsed as
 * JSON into a PushMessage, and the message tag picks the call: PUSH sends to a single target, and
 * PUSH_ALL broadcasts. CommitMessage acknowledges the message. ReconsumeLater asks the broker to
 * redeliver it, and is returned for unknown tags and for any exception.
 */
package com.zennerix.localnews.message.config;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.message.dto.PushMessage;
import com.zennerix.localnews.message.service.GeiTuiService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 消息消费监听
 */
@Component
public class PushMessageListener implements MessageListener {
    private static final Logger logger = LoggerFactory.getLogger(PushMessageListener.class);

    @Resource
    private GeiTuiService geiTuiService;

    @Resource
    private ObjectMapper objectMapper;

    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        try {
            // new String(byte[]) decodes the body with the platform default charset.
            String msg = new String(message.getBody());
            // The body is parsed before the tag is checked, so malformed JSON goes to the catch
            // block whatever the tag is.
            PushMessage pushMessage = objectMapper.readValue(msg, PushMessage.class);
            // An empty Optional from the tag lookup leads to the else branch below.
            Optional<AliMqMsgTagEnum> tagEnumOptional = AliMqMsgTagEnum.getTagEnumByTag(message.getTag());
            if (tagEnumOptional.isPresent()) {
                switch (tagEnumOptional.get()) {
                    case PUSH :
                        geiTuiService.push(pushMessage);
                        return Action.CommitMessage;

                    case PUSH_ALL :
                        geiTuiService.pushMsgToAll(pushMessage);
                        return Action.CommitMessage;

                    // Any other known tag, such as SMS, is logged and redelivered instead of
                    // committed.
                    default:
                        logger.error("未做处理的tag");
                        return Action.ReconsumeLater;
                }
            } else {
                logger.error("非法的tag");
                return Action.ReconsumeLater;
            }

        } catch (Exception e) {
            // Parse errors and failures inside GeiTuiService all end here and are retried later.
            logger.error("PUSH-MSG-CONSUME-ERR", e);
            return Action.ReconsumeLater;
        }
    }
}
