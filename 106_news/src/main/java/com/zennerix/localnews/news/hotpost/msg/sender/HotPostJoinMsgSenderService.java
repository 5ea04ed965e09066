/*
 * Publishes a user's hot-post read data to the output binding. The listener consumes the data from
 * the input binding, so the code that sends a read event and the code that settles it are
 * connected only through the bound channels.
 */
package com.zennerix.localnews.news.hotpost.msg.sender;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.hotpost.msg.HotPostProcessor;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.stereotype.Component;

/**
 * 消息生产者
 */
@Component
@EnableBinding(HotPostProcessor.class)
@AllArgsConstructor
public class HotPostJoinMsgSenderService {

    private static final Logger log = LoggerFactory.getLogger(HotPostJoinMsgSenderService.class);

    /**
     * Picks the output channel bean by its binding name; the value arrives through the all-args
     * constructor.
     */
    @Qualifier(value = HotPostProcessor.HOT_POST_OUTPUT)
    private MessageChannel hotPostOutPut;

    public void send(HotPostReadDataDTO hotPostReadDataDTO) {
        log.info("发送用户点击阅读热文帖子消息：{}", JSON.toJSONString(hotPostReadDataDTO));
        // The DTO goes out as the payload with no extra headers; the listener declares
        // HotPostReadDataDTO as its parameter type for that payload.
        hotPostOutPut.send(MessageBuilder.withPayload(hotPostReadDataDTO).build());
    }
}
