/*
 * Declares per-user operations on news and accounts: adding an mpId, item detail, the execGetGold
 * and getBack calls, sharing, recommendations, URL lookup, click counting and copying data from
 * one user to another.
 */
package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.news.vo.News4Client;
import com.zennerix.localnews.news.vo.NewsDetailVO;
import com.zennerix.localnews.news.vo.NewsUrlVo;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 广告主 资讯点击、分享的一些处理
 * @Description: 广告主 资讯点击、分享的一些处理
 */
@Service
public interface MPUserService {

	void add(Long userId, String mpId, int replyCount);

	Json<NewsDetailVO> detail(Long userId, Long infoId, Byte infoType);

	/**
	 * Returns a plain Object, unlike getBack, which takes the same arguments but returns Json.
	 */
	Object execGetGold(Long userId, Long newsId, Integer second, String code, String method);

	Json getBack(Long userId, Long newsId, Integer second, String code, String method);

	Json articleShare(Long userId, Long accountId);

	Json<List<News4Client>> articleRecommend(Long userId);

	Json<NewsUrlVo> getUrl(Long userId, Long newsId, Byte url);

	Json addClicks(Long accountId);

	Message copyMPs(Long fromUserId, Long toUserId);
}
