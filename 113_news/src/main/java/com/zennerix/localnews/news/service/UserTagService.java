package com.zennerix.localnews.news.service;

import com.zennerix.localnews.news.dto.UserLikeDTO;

import java.util.Date;
import java.util.List;

/**
 * 标签操作服务类
 *
 */
public interface UserTagService {
	// 复制用户兴趣标签方法
	int doCopyTags(Long fromUserId, Long toUserId, Date date);
	// 用户的帖子和评论获得的赞数，没有帖子和评论的用户不在其中
	List<UserLikeDTO> getLikeNumByUserIds(List<Long> userIds);
}
