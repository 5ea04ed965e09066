/*
 * Publishes medal counter DTOs to the output channel. The listener consumes them through the input
 * channel, so counter changes are processed asynchronously rather than in the caller's request.
 */
package com.zennerix.localnews.user.medal.msg.sender;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.medal.msg.UserMedalProcessor;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.stereotype.Component;

@Component
@EnableBinding(value = {UserMedalProcessor.class})
@Slf4j
@AllArgsConstructor
public class UserMedalCounterSenderService {
    // Selects the output channel by its declared name, so the input channel is never chosen by
    // type.
    @Qualifier(UserMedalProcessor.USER_MEDAL_OUTPUT)
    private MessageChannel userMedalOutPut;

    /**
     * 发送用户勋章统计数据消息
     *
     * @param userMedalCounterDTO userMedalCounterDTO
     */
    public void send(UserMedalCounterDTO userMedalCounterDTO) {
        log.info("发送用户改变勋章统计数据消息：{}", JSON.toJSONString(userMedalCounterDTO));
        // Wraps the DTO as the message payload with no extra headers. The binder handles
        // serialisation to the broker destination.
        userMedalOutPut.send(MessageBuilder.withPayload(userMedalCounterDTO).build());
    }
}
