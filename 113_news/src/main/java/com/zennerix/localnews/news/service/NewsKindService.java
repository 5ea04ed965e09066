package com.zennerix.localnews.news.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.news.vo.KindVo;
import com.zennerix.localnews.news.vo.NewsKind;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

/**
 * 资讯分类处理
 *
 */
public interface NewsKindService {
	
	/**
	 * All channels; the local channel is named after the area (or dropped), sensitive ones are hidden under review.
	 */
	List<NewsKind> selectAll(BasicParam param, String areaName, String areaCode);
	// 为新用户创建默认的资讯分类
	Message createUserDefaultKinds(Long userId);
	
	/**
	 * Differs from createUserDefaultKinds only in also taking a BasicParam.
	 */
	Message createUserDefaultKindsForPublish(Long userId, BasicParam param);

	KindVo getMyKindAndAllKind(Long userId, String areaName, BasicParam param, String areaCode);

	// 保存用户的频道（按列表顺序）
	void saveKind(Long userId, List<NewsKind> kinds);

	Message addUserKind(Long userId, Long kindId);

	/**
	 * The order of kindIds is the order being recorded, and selected is passed as a String.
	 */
	void resortUserKind(Long userId, Long[] kindIds, String selected);
}
