package com.zennerix.localnews.user.search;

import com.zennerix.localnews.user.model.param.FollowListParam;
import com.zennerix.localnews.user.model.vo.FollowUserListVO;

import java.util.List;

/**
 * 用户搜索服务
 */
public interface UserSearchService {

    /**
     * 关注列表接口
     *
     * @param followListParam 请求入参
     * @return 返回列表
     */
    List<FollowUserListVO> followList(FollowListParam followListParam);
}
