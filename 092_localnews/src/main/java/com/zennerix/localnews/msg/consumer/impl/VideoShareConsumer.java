/*
 * Handles video_share messages by converting the JSON body into a VideoShareParam and passing it
 * to NewsFeignService.videoShareConsume, without setting any fields itself. Any Exception, from
 * the conversion or the remote call, returns ReconsumeLater; otherwise the message is committed.
 */
package com.zennerix.localnews.msg.consumer.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.msg.facade.NewsFeignService;
import com.zennerix.localnews.msg.param.VideoShareParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VideoShareConsumer extends AbstractNewsActionMessageConsumer {

	private static final Logger LOGGER = LoggerFactory.getLogger(VideoShareConsumer.class);

	@Autowired
	NewsFeignService newsFeignService;

	@Override
	public boolean support(String tag) {
		//小视频分享
		return "video_share".equals(tag);
	}

	@Override
	public Action consume(Message message, ConsumeContext consumeContext) {
		try {
			newsViews(message);
		} catch (Exception e) {
			LOGGER.warn(e.getMessage(), e);
			return Action.ReconsumeLater;
		}
		LOGGER.debug("小视频分享消费成功，消息内容：" + message);
		return Action.CommitMessage;
	}

	/**
	 * 小视频分享数+1
	 *
	 * @param message
	 */
	private void newsViews(Message message) {
		JSONObject body = getMsgBody(message);
		// A body that parses to null arrives here as an empty JSONObject. It yields a
		// VideoShareParam with default field values, which is still sent on.
		VideoShareParam videoShareParam = JSON.toJavaObject(body, VideoShareParam.class);

		newsFeignService.videoShareConsume(videoShareParam);

	}
}
