/*
 * Copies a user's tags to another user from a given date, and reads like counts for a set of
 * users, both through UserTagMapper.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.UserTagMapper;
import com.zennerix.localnews.news.dto.UserLikeDTO;
import com.zennerix.localnews.news.service.UserTagService;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service("newsUserTagServiceImpl")
public class UserTagServiceImpl implements UserTagService {

    private final UserTagMapper userTagMapper;

    public UserTagServiceImpl(UserTagMapper userTagMapper) {
        this.userTagMapper = userTagMapper;
    }

    @Override
    public int doCopyTags(Long fromUserId, Long toUserId, Date date) {
        // The copy is done entirely in the mapper, which returns its count.
        return userTagMapper.copyTags(fromUserId, toUserId, date);
    }

    @Override
    public List<UserLikeDTO> getLikeNumByUserIds(List<Long> userIds) {
        // A null or empty id list returns an empty list without querying.
        if (CollectionUtils.isEmpty(userIds)) {
            return Collections.emptyList();
        }
        return userTagMapper.selectLikeNumByUserIds(userIds);
    }
}
