/*
 * Handles queue messages tagged "news_recommended" by reading the user id and a comma-separated
 * list of news ids from the message's user properties. It bumps each news item's recommended count
 * through NewsStatisticsMapper, then has WeightService recalculate that user's tag weights. Any
 * exception makes the message come back later; otherwise it is committed.
 */
package com.zennerix.localnews.news.service;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.message.service.TagMessageConsumer;
import com.zennerix.localnews.news.domain.NewsStatisticsMapper;

import java.util.Arrays;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NewsRecommendTagConsumer implements TagMessageConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsRecommendTagConsumer.class);

    @Resource
    private NewsStatisticsMapper newsStatisticsMapper;

    @Resource
    private WeightService weightService;

    @Override
    public boolean support(String tag) {
        return "news_recommended".equals(tag);
    }

    @Override
    public Action consume(Message message, ConsumeContext context) {
        try {
            // Every failure, including a bad number in the properties, is logged and answered with
            // ReconsumeLater, so the broker delivers the message again.
            this.newsRecommended(message);
        } catch (Exception e){
            LOGGER.warn(e.getMessage(),e);
            return Action.ReconsumeLater;
        }
        return Action.CommitMessage;
    }

    private void newsRecommended(Message message) {
        // A missing or non-numeric "user_id" makes Long.valueOf throw NumberFormatException.
        Long userId = Long.valueOf(message.getUserProperties("user_id"));
        // The property key must match the one MQSenderService.newsRecommended writes.
        String newsIds = message.getUserProperties("remended_ids");
        // For example "5,9" updates ids 5 and 9 in turn; an empty string splits to one empty
        // element, Long.valueOf throws, and the message is reconsumed.
        for (Long id : Arrays.stream(newsIds.split(",")).map(Long::valueOf).collect(Collectors.toList())) {
            this.newsStatisticsMapper.recommended(id);
        }
        weightService.recalcuUserTagWeight(userId);
    }
}
