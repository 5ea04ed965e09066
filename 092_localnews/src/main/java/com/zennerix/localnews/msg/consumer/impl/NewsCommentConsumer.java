/*
 * Handles comment messages by reading news_id from the JSON body and sending a one-item statistics
 * list, with comments set to 1, to NewsSyncFeignService.updateStatistic. consume maps a normal
 * return to CommitMessage. It maps any Exception, including a failed remote call, to
 * ReconsumeLater, so the broker redelivers the message.
 */
package com.zennerix.localnews.msg.consumer.impl;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.msg.facade.NewsSyncFeignService;
import com.zennerix.localnews.msg.param.NewsStatistics;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NewsCommentConsumer extends AbstractNewsActionMessageConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsCommentConsumer.class);

    @Autowired
    NewsSyncFeignService newsSyncFeignService;

    @Override
    public boolean support(String tag) {
        //评论
        return "comment".equals(tag);
    }

    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        try {
            newsComments(message);
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
            return Action.ReconsumeLater;
        }
        LOGGER.debug("评论消费成功，消息内容：" + message);
        return Action.CommitMessage;
    }

    /**
     * 新闻评论数+1
     *
     * @param message
     */
    private void newsComments(Message message) {
        JSONObject body = getMsgBody(message);
        // A body without news_id makes getString return null, and Long.valueOf(null) throws
        // NumberFormatException. Such a message is therefore retried, not committed.
        Long newsId = Long.valueOf(body.getString("news_id"));

        // Only comments and newsId are set on the record; the other counters keep their
        // NewsStatistics defaults.
        NewsStatistics newsStatistics = new NewsStatistics();
        newsStatistics.setComments(1);
        newsStatistics.setNewsId(newsId);
        List<NewsStatistics> newsStatisticsList = new ArrayList<>();
        newsStatisticsList.add(newsStatistics);
        newsSyncFeignService.updateStatistic(newsStatisticsList);
    }

}
