package com.zennerix.localnews.user.query.impl;

import com.zennerix.localnews.user.query.UserQueryService;

import org.springframework.stereotype.Service;

/**
 * UserQueryService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserQueryServiceImpl")
public class UserQueryServiceImpl implements UserQueryService {

    @Override
    public com.zennerix.newidea.component.vo.PageWarper<java.lang.Long> queryUserByPushParam(com.zennerix.localnews.mq.common.param.UserSearchPageParam arg0) {
        throw new UnsupportedOperationException("UserQueryService.queryUserByPushParam is not implemented in this build");
    }
}
