/*
 * Handles messages tagged news_recommended: consume reads the user_id and remended_ids properties,
 * splits the ids on commas and hands them to a BatchHelper whose invoke passes each id, parsed as
 * a Long, to the statistics mapper's recommended call. Any exception raised while handling is
 * logged and the message is sent back for later redelivery; otherwise it is committed.
 */
package com.zennerix.localnews.message.consumer;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.util.BatchHelper;
import com.zennerix.localnews.message.dal.NewsStatisticsConsumeMapper;
import com.zennerix.localnews.message.service.TagMessageConsumer;
import com.zennerix.newidea.component.tools.StringUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 接收文章推荐事件的消费者
 */
@Component
public class NewsRecommendTagConsumer implements TagMessageConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsRecommendTagConsumer.class);

    @Resource
    private NewsStatisticsConsumeMapper newsStatisticsConsumeMapper;

    @Override
    public boolean support(final String tag) {
        // Calling equals on the constant returns false for a null tag instead of throwing.
        return "news_recommended".equals(tag);
    }

    @Override
    public Action consume(final Message message, final ConsumeContext context) {
        try {
            newsRecommended(message);
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
            // A missing or non-numeric user_id lands here, because Long.valueOf throws
            // NumberFormatException, so the broker retries the message instead of dropping it.
            return Action.ReconsumeLater;
        }
        LOGGER.info("消费成功，消息内容：" + message);
        return Action.CommitMessage;
    }

    /**
     * 推荐事件的处理方法
     */
    private void newsRecommended(Message message) {
        // 校验消息中的用户ID，非法时抛出异常以便重新消费
        final Long userId = Long.valueOf(message.getUserProperties("user_id"));
        String newsIds = message.getUserProperties("remended_ids");
        String newsIdArray[] = StringUtils.split(newsIds, ",");
        new BatchHelper<NewsStatisticsConsumeMapper, String>(NewsStatisticsConsumeMapper.class, newsIdArray) {
            @Override
            protected int invoke(String newsId) {
                // A non-numeric id throws NumberFormatException at this call.
                return mapper.recommended(Long.valueOf(newsId));
            }
        };
    }
}
