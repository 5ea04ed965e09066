/*
 * Holds no state and touches no store or cache. The bean name userModuleUserTagServiceImpl is the
 * one that @Resource lookups by name must use, and a caller reaching any of the tag or common-tag
 * queries gets the exception at once, before any argument is read.
 */
package com.zennerix.localnews.user.attribute.impl;

import com.zennerix.localnews.user.attribute.UserTagService;
import com.zennerix.localnews.user.dto.UserTagDTO;
import com.zennerix.localnews.user.vo.UserCommonTag;
import com.zennerix.localnews.user.vo.UserTag;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * UserTagService has no implementation in the code this build was made from. This bean lets the services
 * that depend on it start; every method fails with UnsupportedOperationException naming itself.
 */
@Service("userModuleUserTagServiceImpl")
public class UserTagServiceImpl implements UserTagService {

    @Override
    public List<UserTagDTO> listUserTag(Long userId) {
        throw new UnsupportedOperationException("UserTagService.listUserTag is not implemented in this build");
    }

    @Override
    public List<UserCommonTag> listUserCommonTag() {
        throw new UnsupportedOperationException("UserTagService.listUserCommonTag is not implemented in this build");
    }

    @Override
    public List<UserTag> getUserTagFromRedisDb(Long userId) {
        throw new UnsupportedOperationException("UserTagService.getUserTagFromRedisDb is not implemented in this build");
    }

    @Override
    public UserTagDTO convertUserTag2UserTagDto(UserTag userTag) {
        throw new UnsupportedOperationException("UserTagService.convertUserTag2UserTagDto is not implemented in this build");
    }

    @Override
    public Map<Long, List<UserTag>> getBatchUserTag(Collection<Long> userIds) {
        throw new UnsupportedOperationException("UserTagService.getBatchUserTag is not implemented in this build");
    }
}
