/*
 * Declares reads of user tags: one user's tags as DTOs, the shared common tags, one user's raw
 * tags, conversion from the raw form to the DTO, and a batch lookup.
 */
package com.zennerix.localnews.user.attribute;

import com.zennerix.localnews.user.dto.UserTagDTO;
import com.zennerix.localnews.user.vo.UserCommonTag;
import com.zennerix.localnews.user.vo.UserTag;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 用户标签
 */
public interface UserTagService {
    /**
     * 获取用户ID相关的标签
     *
     * @param userId 用户ID
     * @return
     */
    List<UserTagDTO> listUserTag(Long userId);

    /**
     * 获取用户常用标签
     *
     * @return
     */
    List<UserCommonTag> listUserCommonTag();

    /**
     * 从数据库获取用户的标签
     *
     * @param userId
     * @return
     */
    List<UserTag> getUserTagFromRedisDb(Long userId);

    UserTagDTO convertUserTag2UserTagDto(UserTag userTag);
    /**
     * Batch form that takes any Collection of ids and returns the tags grouped by user id.
     */
    Map<Long, List<UserTag>> getBatchUserTag(Collection<Long> userIds);
}
