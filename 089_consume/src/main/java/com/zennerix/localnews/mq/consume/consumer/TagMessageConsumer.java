package com.zennerix.localnews.mq.consume.consumer;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;

/**
 * Implementations are matched to a message by its tag; order() ranks them, defaulting to 0 when
 * not overridden.
 */
public interface TagMessageConsumer {
	
	/**
	 * 
	 * @param tag 消息标签
	 * @return true: 支持处理
	 * @return false: 不支持
	 */
	boolean support(String tag);
	
	/**
	 * 消费消息
	 * @param message 消息
	 * @param context 消费上下文
	 * @return ONS_ACTION
	 */
	Action consume(Message message, ConsumeContext context);

	/**
	 * 消费者顺序
	 * @return {Integer}
	 */
	default public int order(){
		return 0;
	}
}
