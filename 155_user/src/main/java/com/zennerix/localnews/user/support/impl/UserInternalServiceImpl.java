package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.UserInternalService;

import com.zennerix.localnews.user.domain.UserMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInternalService has no implementation in the code this build was made from. countRegUser counts the users
 * registered between two days; the other methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserInternalServiceImpl")
public class UserInternalServiceImpl implements UserInternalService {

    @Resource
    private UserMapper userMapper;

    @Override
    public com.zennerix.localnews.user.dto.LocationDTO doPostingLocation(java.lang.String arg0, java.lang.Long arg1, com.zennerix.localnews.common.vo.BasicParam arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserInternalService.doPostingLocation is not implemented in this build");
    }

    @Override
    public void afterPostingLocation(com.zennerix.localnews.user.dto.LocationDTO arg0, java.lang.Long arg1, com.zennerix.localnews.common.vo.BasicParam arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserInternalService.afterPostingLocation is not implemented in this build");
    }

    @Override
    public java.lang.String getUserHeaderImg(java.lang.Long arg0) {
        throw new UnsupportedOperationException("UserInternalService.getUserHeaderImg is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserBaseInfoDTO getUserPersonalCenterInfo(java.lang.Long arg0, int arg1) {
        throw new UnsupportedOperationException("UserInternalService.getUserPersonalCenterInfo is not implemented in this build");
    }

    @Override
    public int countRegUser(String beginDay, String endDay) {
        // both days included
        Integer count = userMapper.countRegUser(beginDay, endDay);
        return count == null ? 0 : count;
    }

    @Override
    public java.lang.Boolean postUserPositionAndLoginInfo(com.zennerix.localnews.user.param.UserLocationParam arg0) {
        throw new UnsupportedOperationException("UserInternalService.postUserPositionAndLoginInfo is not implemented in this build");
    }
}
