/*
 * Handles messages tagged "news_recommended": support matches that tag, and consume calls
 * newsRecommended, which checks the user_id property and hands each comma-separated id from
 * "remended_ids" to the mapper's recommended method through a BatchHelper. Any exception is logged
 * and answered with ReconsumeLater so the message is delivered again; otherwise CommitMessage
 * acknowledges it.
 */
package com.zennerix.localnews.mq.consume.consumer;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.util.BatchHelper;
import com.zennerix.localnews.mq.consume.dal.NewsStatisticsConsumeMapper;
import com.zennerix.newidea.component.tools.StringUtils;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class NewsRecommendTagConsumer implements TagMessageConsumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(NewsRecommendTagConsumer.class);

    @Resource
    private NewsStatisticsConsumeMapper newsStatisticsConsumeMapper;

    @Override
    public boolean support(String tag) {
        return "news_recommended".equals(tag);
    }

    @Override
    public Action consume(Message message, ConsumeContext context) {
        try {
            this.newsRecommended(message);
        } catch (Exception e) {
            LOGGER.warn(e.getMessage(), e);
            //重试
            return Action.ReconsumeLater;
        }
        //消费成功
        LOGGER.debug("消费成功，消息内容：" + message);
        //提交
        return Action.CommitMessage;
    }

    private void newsRecommended(Message message) {
        // 校验用户ID格式，非法时抛出异常以便重试
        Long.valueOf(message.getUserProperties("user_id"));
        String newsIds = message.getUserProperties( "remended_ids");
        String[] newsIdArray = StringUtils.split(newsIds, ",");

        new BatchHelper<NewsStatisticsConsumeMapper, String>(NewsStatisticsConsumeMapper.class, newsIdArray) {
            @Override
            protected int invoke(String element) {
                // mapper is inherited from BatchHelper; a non-numeric id makes Long.valueOf throw
                // here.
                return mapper.recommended(Long.valueOf(element));
            }
        };
    }

}
