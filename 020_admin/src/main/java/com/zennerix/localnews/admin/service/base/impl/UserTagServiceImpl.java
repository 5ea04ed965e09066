/*
 * Stores the tag ids of a user through a single mapper. update clears the stored tags and then
 * calls save. A null list leaves the stored tags untouched, while an empty list clears them and
 * adds none.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.domain.UserTagMapper;
import com.zennerix.localnews.admin.service.base.UserTagService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A user's tags as the console sets them: saving adds the tags given, updating replaces them when tags are given.
 */
@Service
public class UserTagServiceImpl implements UserTagService {

    @Autowired
    private UserTagMapper userTagMapper;

    @Override
    public void save(Long userId, List<Long> tagList) {
        // An empty or null list inserts nothing, which is why update can pass an empty list
        // through.
        if (CollectionUtils.isNotEmpty(tagList)) {
            userTagMapper.insertTags(userId, tagList);
        }
    }

    @Override
    public void update(Long userId, List<Long> tagList) {
        if (null == tagList) {
            return;
        }
        // Delete runs before insert, so the new list fully replaces the old one.
        userTagMapper.deleteByUserId(userId);
        save(userId, tagList);
    }
}
