/*
 * Declares the reply operations on news items: paged listing, posting, a user's own and received
 * replies, deletion by reply id, and refreshing like and reply counts.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.common.vo.MPage;
import com.zennerix.localnews.news.dto.NewsReplyDTO;
import com.zennerix.localnews.news.vo.MyReceiveReplysVO;
import com.zennerix.localnews.news.model.vo.MyReplysVO;
import com.zennerix.localnews.news.vo.NewsReply;

import java.util.List;

/**
 * 点赞、回复
 *
 */
public interface NewsReplyService {

	/**
	 * Returns one page of replies for a single news id.
	 */
	List<NewsReplyDTO> queryReplyList(Long newsId, MPage page);

	Json reply(NewsReply param);
	// 我的评论
	List<MyReplysVO> selectMyReplys(Long userId, MPage page);
	// 删除我的评论
	Json delMyReply(Long replyId);
	// 我收到的评论
	List<MyReceiveReplysVO> myReceiveReplys(Long userId, MPage page);
	// 触发更新点赞数、评论数
	void triggerUpdateInfo(Long infoId, String in, String date);
}
