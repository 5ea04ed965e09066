package com.zennerix.localnews.news.service;

import java.util.Date;

/**
 * 标签操作服务类
 *
 */
public interface UserTagService {
	// 复制用户兴趣标签方法
	int doCopyTags(Long fromUserId, Long toUserId, Date date);
}
