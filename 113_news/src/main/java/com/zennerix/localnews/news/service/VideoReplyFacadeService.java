package com.zennerix.localnews.news.service;

/**
 * 提供门面接口：供各类评论调用
 *
 */
public interface VideoReplyFacadeService {
	
	// 触发更新点赞数、评论数
	void triggerUpdateInfo(Long infoId, String in, String date);
}
