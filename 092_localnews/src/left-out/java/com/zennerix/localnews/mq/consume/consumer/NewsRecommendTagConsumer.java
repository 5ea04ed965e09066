/*
 * Consumes queue messages tagged "news_recommended": it reads a comma-separated list of news ids
 * from a message property and passes each id, as a Long, to the statistics mapper's recommended
 * update through a BatchHelper. Any exception is logged and makes the message come back later, and
 * success commits it.
 */
package com.zennerix.localnews.mq.consume.consumer;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.component.mybatis.utils.BatchHelper;
import com.zennerix.localnews.msg.domain.NewsStatisticsConsumeMapper;
import com.zennerix.newidea.component.tools.StringUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 新闻被推荐
 */
@Component
public class NewsRecommendTagConsumer implements TagMessageConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsRecommendTagConsumer.class);
    @Resource
    private NewsStatisticsConsumeMapper newsStatisticsConsumeMapper;

    @Override
    public boolean support(String tag) {
        // Comparing with the constant first means a null tag gives false rather than an exception.
        return "news_recommended".equals(tag);
    }

    @Override
    public Action consume(Message message, ConsumeContext context) {
        try {
            newsRecommended(message);
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
            return Action.ReconsumeLater;
        }
        LOGGER.debug("消费成功，消息内容：" + message);
        return Action.CommitMessage;
    }

    /**
     * A missing or non-numeric user_id makes Long.valueOf throw, which consume turns into
     * ReconsumeLater.
     */
    private void newsRecommended(final Message message) {
        // Parsed only to reject messages without a valid user id
        Long userId = Long.valueOf(message.getUserProperties("user_id"));
        String newsIds = message.getUserProperties("remended_ids");
        // For example, "3,7" becomes ["3", "7"].
        String[] newsIdArray = StringUtils.split(newsIds, ",");
        // No method is called on the created object, so the updates must start from its
        // construction.
        new BatchHelper<NewsStatisticsConsumeMapper, String>(NewsStatisticsConsumeMapper.class, newsIdArray) {
            @Override
            protected int invoke(String element) {
                // A blank or non-numeric id throws here, and the message is sent back for
                // redelivery.
                return mapper.recommended(Long.valueOf(element));
            }
        };
    }
}
