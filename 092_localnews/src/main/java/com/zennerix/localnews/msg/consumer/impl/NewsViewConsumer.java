/*
 * Handles view messages the same way as comment messages, except that the single NewsStatistics
 * record sent to updateStatistic has both views and activeViews set to 1. Exceptions from parsing
 * or from the remote call return ReconsumeLater; otherwise the message is committed.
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
public class NewsViewConsumer extends AbstractNewsActionMessageConsumer {

	private static final Logger LOGGER = LoggerFactory.getLogger(NewsViewConsumer.class);

	@Autowired
	NewsSyncFeignService newsSyncFeignService;

	@Override
	public boolean support(String tag) {
		//浏览
		return "view".equals(tag);
	}

	@Override
	public Action consume(Message message, ConsumeContext consumeContext) {
		try {
			newsViews(message);
		} catch (Exception e) {
			LOGGER.warn(e.getMessage(), e);
			return Action.ReconsumeLater;
		}
		LOGGER.debug("消费成功，消息内容：" + message);
		return Action.CommitMessage;
	}

	/**
	 * 新闻浏览量+1
	 *
	 * @param message
	 */
	private void newsViews(Message message) {
		JSONObject body = getMsgBody(message);
		// A missing or non-numeric news_id throws NumberFormatException before any remote call,
		// and consume turns that into ReconsumeLater.
		Long newsId = Long.valueOf(body.getString("news_id"));

		NewsStatistics newsStatistics = new NewsStatistics();
		newsStatistics.setViews(1);
		newsStatistics.setActiveViews(1);
		newsStatistics.setNewsId(newsId);
		// updateStatistic takes a list, so the single record is wrapped in one. Each message
		// produces exactly one record.
		List<NewsStatistics> newsStatisticsList = new ArrayList<>();
		newsStatisticsList.add(newsStatistics);
		newsSyncFeignService.updateStatistic(newsStatisticsList);
	}
}
