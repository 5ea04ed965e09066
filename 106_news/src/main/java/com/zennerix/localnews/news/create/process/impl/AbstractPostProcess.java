/*
 * Template for post strategies. post delegates to the subclass's doPost, and if doPost throws any
 * Exception it logs the context as JSON and returns a failed Message, so callers get a result
 * rather than an exception.
 */
package com.zennerix.localnews.news.create.process.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.news.create.process.PostProcess;
import com.zennerix.localnews.news.model.param.PostProcessContext;
import com.zennerix.newidea.component.bo.Message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象发贴策略
 *
 */
public abstract class AbstractPostProcess implements PostProcess {

	private static final Logger log = LoggerFactory.getLogger(AbstractPostProcess.class);

	@Override
	public Message post(PostProcessContext context) {
		try {
			return doPost(context);
		} catch (Exception e) {
			log.error("发帖失败, context: {}", JSON.toJSONString(context), e);
			return Message.build(false, "发帖失败");
		}
	}

	/**
	 * 发贴处理
	 * @param context 发帖参数
	 * @return 返回
	 */
	protected abstract Message doPost(PostProcessContext context);

}
