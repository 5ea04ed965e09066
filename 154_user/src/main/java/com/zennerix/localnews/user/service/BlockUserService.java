package com.zennerix.localnews.user.service;

import java.util.Map;

/**
 * @Description：接口定义
 */
public interface BlockUserService {
    /**
     * 判断是否是拉黑或者限制推荐的用户
     *
     * @param userId
     * @return
     */
    Boolean isBlockLimitUser(Long userId);

    /**
     * 判断是否是限制推荐的用户
     *
     * @param userId
     * @return
     */
    Boolean isRecommendLimitUser(Long userId);

    /**
     * 查询所有拉黑或者限制推荐的用户
     *
     * @return
     */
    Map<Long, Integer> listBlockUser();
}
