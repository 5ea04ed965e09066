package com.zennerix.localnews.news.create.process;

import com.zennerix.localnews.news.enums.SpecialForumEnum;
import com.zennerix.localnews.news.model.param.PostProcessContext;
import com.zennerix.newidea.component.bo.Message;

/**
 * 发贴策略
 *
 */
public interface PostProcess {

	/**
	 * 发贴
	 *
	 * @param context 参数
	 * @return 返回结果
	 */
	Message post(PostProcessContext context);

	/**
	 * 发贴类型
	 *
	 * @return 发帖类型
	 */
	SpecialForumEnum support();

}
