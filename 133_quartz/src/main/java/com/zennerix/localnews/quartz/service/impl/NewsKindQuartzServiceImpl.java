/*
 * Copies users' channel lists from redis into the database. Each call pops at most BATCH_USERS
 * (500) user ids from the changed-user set and reads each user's list from the channel hash, with
 * the user id as the field. It then replaces that user's stored rows with the list, kept in cached
 * order. The set and the hash are the NEWS_USER_KIND_SET and NEWS_USER_KIND keys in RedisConfig.
 */
package com.zennerix.localnews.quartz.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.zennerix.localnews.quartz.constant.RedisConfig;
import com.zennerix.localnews.quartz.domain.UserKindMapper;
import com.zennerix.localnews.quartz.service.NewsKindQuartzService;
import com.zennerix.localnews.quartz.vo.UserKind;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.service.BaseService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 将redis中用户变更过的新闻频道（我的频道）同步到数据库
 */
@Service
public class NewsKindQuartzServiceImpl extends BaseService implements NewsKindQuartzService {

    /**
     * 每次同步的最大用户数
     */
    private static final long BATCH_USERS = 500;

    @Autowired
    private RedisSetAdapter redisSetAdapter;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private UserKindMapper userKindMapper;

    @Override
    public void syncMykindToData() {
        List<Long> userIds = redisSetAdapter.pop(RedisConfig.NEWS_USER_KIND_SET, BATCH_USERS, Long.class);
        for (Long userId : userIds) {
            List<UserKind> kinds = redisHashMapAdapter.get(RedisConfig.NEWS_USER_KIND, userId.toString(),
                    new TypeReference<List<UserKind>>() {
                    });
            // A user id with no entry in the hash is skipped, so its existing database rows stay
            // as they are.
            if (kinds == null) {
                continue;
            }
            saveUserKinds(userId, kinds);
        }
    }

    /**
     * 频道在缓存中为 {id: 频道ID, ...}，按缓存中的顺序保存
     */
    private void saveUserKinds(Long userId, List<UserKind> kinds) {
        List<UserKind> userKinds = new ArrayList<>();
        Date now = new Date();
        // Sort follows list position from 0. For example, a cached list of channels 5, 9, 2 gives
        // kind 5 sort 0, kind 9 sort 1 and kind 2 sort 2.
        int sort = 0;
        for (UserKind kind : kinds) {
            UserKind userKind = new UserKind();
            // Every row gets a new id from nextSequence, so rows are never reused across syncs;
            // the old ones are deleted below.
            userKind.setId(nextSequence());
            userKind.setUserId(userId);
            userKind.setKindId(kind.getId());
            userKind.setSort(sort++);
            userKind.setCreateTime(now);
            userKinds.add(userKind);
        }
        // Delete runs before insert, so the user ends with exactly the cached list. An empty
        // cached list leaves the user with no rows, because the batch insert is skipped rather
        // than sent empty.
        userKindMapper.deleteByUserId(userId);
        if (!userKinds.isEmpty()) {
            userKindMapper.batchInsert(userKinds);
        }
    }
}
