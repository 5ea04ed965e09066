package com.zennerix.localnews.msg.consumer.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.openservices.ons.api.Message;
import com.zennerix.localnews.mq.common.model.dto.UserRecommendDTO;
import com.zennerix.localnews.msg.consumer.NewsActionMessageConsumer;
import com.zennerix.newidea.component.tools.StringUtils;

/**
 * Shared base for the news message consumers. It decodes the message body bytes with the platform
 * default charset into either a fastjson JSONObject or a UserRecommendDTO.
 */
public abstract class AbstractNewsActionMessageConsumer implements NewsActionMessageConsumer{
	
	protected JSONObject getMsgBody(Message message){
		String jsonStr = new String(message.getBody());
		JSONObject json =  JSON.parseObject(jsonStr);
		// Subclasses read fields from the result without a null check, so a null parse result is
		// replaced by an empty object.
		if(null == json){
			return new JSONObject();
		}
		return json;
	}
	
	protected UserRecommendDTO convertData(Message message){
		String jsonStr = new String(message.getBody());
		if (StringUtils.isBlank(jsonStr)) {
			return null;
		}
		return JSON.parseObject(jsonStr, UserRecommendDTO.class);
	}
}
