/*
 * Gives a user the common starter tags with a single mapper insert and returns the mapper's count
 * of tags given.
 */
package com.zennerix.localnews.news.service.impl;

import com.zennerix.localnews.news.domain.UserTagMapper;
import com.zennerix.localnews.news.service.InitTagService;

import org.springframework.stereotype.Service;

@Service
public class InitTagServiceImpl implements InitTagService {

    private final UserTagMapper userTagMapper;

    public InitTagServiceImpl(UserTagMapper userTagMapper) {
        this.userTagMapper = userTagMapper;
    }

    @Override
    public int createInitTags(Long userId) {
        // No check on userId is made before the insert.
        return userTagMapper.insertCommonTags(userId);
    }
}
