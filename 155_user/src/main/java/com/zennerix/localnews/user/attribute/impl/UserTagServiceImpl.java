package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserTagService;

import org.springframework.stereotype.Service;

/**
 * UserTagService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserTagServiceImpl")
public class UserTagServiceImpl implements UserTagService {

    @Override
    public java.util.List<com.zennerix.localnews.user.dto.UserTagDTO> listUserTag(java.lang.Long userId) {
        throw new UnsupportedOperationException("UserTagService.listUserTag is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.UserCommonTag> listUserCommonTag() {
        throw new UnsupportedOperationException("UserTagService.listUserCommonTag is not implemented in this build");
    }

    @Override
    public java.util.List<com.zennerix.localnews.user.vo.UserTag> getUserTagFromRedisDb(java.lang.Long userId) {
        throw new UnsupportedOperationException("UserTagService.getUserTagFromRedisDb is not implemented in this build");
    }

    @Override
    public com.zennerix.localnews.user.dto.UserTagDTO convertUserTag2UserTagDto(com.zennerix.localnews.user.vo.UserTag userTag) {
        throw new UnsupportedOperationException("UserTagService.convertUserTag2UserTagDto is not implemented in this build");
    }

    @Override
    public java.util.Map<java.lang.Long, java.util.List<com.zennerix.localnews.user.vo.UserTag>> getBatchUserTag(java.util.Collection<java.lang.Long> userIds) {
        throw new UnsupportedOperationException("UserTagService.getBatchUserTag is not implemented in this build");
    }
}
