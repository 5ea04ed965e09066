/*
 * Consumes hot-post read messages from the input binding and passes each payload to
 * HotPostSettlementService.handleReadData. The listener only logs and delegates, so any settlement
 * rules live in that service.
 */
package com.zennerix.localnews.news.hotpost.msg.listener;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.hotpost.HotPostSettlementService;
import com.zennerix.localnews.news.hotpost.msg.HotPostProcessor;
import com.zennerix.localnews.news.model.vo.hotpost.HotPostReadDataDTO;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.stream.annotation.EnableBinding;
import org.springframework.cloud.stream.annotation.StreamListener;
import org.springframework.stereotype.Component;

@Component
@EnableBinding(HotPostProcessor.class)
@AllArgsConstructor
public class HotPostJoinListenerService {

    private static final Logger log = LoggerFactory.getLogger(HotPostJoinListenerService.class);


    /**
     * Injected through the Lombok all-args constructor, not by field injection.
     */
    private HotPostSettlementService hotPostSettlementService;

    /**
     * 处理用户浏览热文参加有奖活动事件
     *
     * @param hotPostReadDataDTO
     */
    @StreamListener(HotPostProcessor.HOT_POST_INPUT)
    public void handleHotPostJoinEvent(HotPostReadDataDTO hotPostReadDataDTO) {
        // The whole payload is logged as JSON before delegating, so every consumed message leaves
        // a record even if settlement then throws.
        log.info("监听到用户阅读有奖热文消息：{}", JSON.toJSONString(hotPostReadDataDTO));
        hotPostSettlementService.handleReadData(hotPostReadDataDTO);
    }
}
