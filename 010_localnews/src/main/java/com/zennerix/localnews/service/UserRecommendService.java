/*
 * Operations on the user rows of the local-people recommend library. Each update takes a
 * RecommendNativeDTO and answers with a Boolean.
 */
package com.zennerix.localnews.service;

import com.zennerix.localnews.sync.dto.RecommendNativeDTO;

/**
 * 本地人推荐库.
 */
public interface UserRecommendService {

    /** 用用户资料初始化(刷新)推荐库中的用户; insertIfAbsent: 不在库中时是否新增 */
    void initUserRecommendInfo(Long userId, boolean insertIfAbsent);

    Boolean updateUserAttribute(RecommendNativeDTO recommendNativeDTO);

    Boolean updateUserBehavior(RecommendNativeDTO recommendNativeDTO);

    Boolean updateUserPosition(RecommendNativeDTO recommendNativeDTO);
}
