/*
 * Handles news_recommended messages. It splits the comma-separated remended_ids user property and
 * gives each id, parsed as a Long, to the mapper's recommended update. consume returns
 * CommitMessage when this work returns normally. It returns ReconsumeLater when any Exception
 * escapes, so the broker redelivers the message.
 */
package com.zennerix.localnews.msg.consumer.impl;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.component.mybatis.utils.BatchHelper;
import com.zennerix.localnews.msg.consumer.TagMessageConsumer;
import com.zennerix.localnews.msg.domain.NewsStatisticsConsumeMapper;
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

	/**
	 * Matching is exact and case-sensitive. A null tag gives false because equals is called on the
	 * literal.
	 */
	@Override
	public boolean support(String tag) {
		// 推荐任务
		return "news_recommended".equals(tag);
	}


	@Override
	public Action consume(Message message, ConsumeContext consumeContext) {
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
	 * 新闻推荐数+1
	 *
	 * @param message
	 */
	private void newsRecommended(Message message) {
		Long.valueOf(message.getUserProperties("user_id"));
		String newsIds = message.getUserProperties("remended_ids");
		String[] newsIdArray = StringUtils.split(newsIds, ",");

		// The anonymous subclass supplies invoke for each split id. Long.valueOf throws
		// NumberFormatException on a non-numeric id such as "12a", and consume turns that into
		// ReconsumeLater.
		new BatchHelper<NewsStatisticsConsumeMapper, String>(NewsStatisticsConsumeMapper.class, newsIdArray){
			@Override
			protected int invoke(String element) {
				return mapper.recommended(Long.valueOf(element));
			}
		};
	}
}
