package com.zennerix.localnews.news.service;

import com.zennerix.newidea.component.vo.Message;

/**
 * 定义操作 用户/资讯 分类的规范
 *
 */
public interface UserKindService {
	// 复制分类、排序给用户
	Message copyKinds(Long fromUserId, Long toUserId);
	// 记录排序用户兴趣分类数据
	void resortKinds(Long userId, Long[] ids, String userInterest);
}
