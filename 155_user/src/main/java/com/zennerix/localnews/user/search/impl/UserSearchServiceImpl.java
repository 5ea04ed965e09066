package com.zennerix.localnews.user.search.impl;

import com.zennerix.localnews.user.search.UserSearchService;

import org.springframework.stereotype.Service;

/**
 * UserSearchService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserSearchServiceImpl")
public class UserSearchServiceImpl implements UserSearchService {

    @Override
    public java.util.List<com.zennerix.localnews.user.model.vo.FollowUserListVO> followList(com.zennerix.localnews.user.model.param.FollowListParam arg0) {
        throw new UnsupportedOperationException("UserSearchService.followList is not implemented in this build");
    }
}
