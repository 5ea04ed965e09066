/*
 * Consumes medal counter messages from the input channel, logs each one and forwards it to the
 * counter service, which dispatches to a per-type strategy.
 */
package com.zennerix.localnews.user.medal.msg.listener;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.user.dto.medal.UserMedalCounterDTO;
import com.zennerix.localnews.user.medal.UserMedalCounterService;
import com.zennerix.localnews.user.medal.msg.UserMedalProcessor;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.stereotype.Component;

@Component
@EnableBinding(value = {UserMedalProcessor.class})
@Slf4j
@AllArgsConstructor
public class UserMedalCounterListenerService {
    // The counter service that receives every consumed message.
    private UserMedalCounterService userMedalCounterService;


    /**
     * 监听自己的事件
     *
     * @param userMedalCounterDTO 传入的JSON对象
     */
    @StreamListener(UserMedalProcessor.USER_MEDAL_INPUT)
    public void handleHotPostJoinEvent(UserMedalCounterDTO userMedalCounterDTO) {
        // Serialises the whole DTO to JSON for the log, so every counter change can be traced
        // before any processing happens.
        log.info("监听到用户改变勋章统计数据消息：{}", JSON.toJSONString(userMedalCounterDTO));
        // Runs on the consumer thread. An exception thrown here propagates out of the listener
        // method.
        userMedalCounterService.handleMedalCounterData(userMedalCounterDTO);
    }
}
