/*
 * Tracks the numbers behind each grain activity on a post: a database row per grain holding
 * visible, read and received counts, plus Redis records of who has seen what. initTotal creates
 * the row with zeroed counters. The other writers send addCount an entity with only the fields to
 * bump set. Redis holds two things: a per-user hash of how often each post was shown, and per-post
 * sets of user ids. The removal methods drain those sets once a post's grain activity ends, so
 * later exposures start from zero.
 */
package com.zennerix.localnews.news.activity.impl;

import com.zennerix.localnews.news.activity.GrainTotalService;
import com.zennerix.localnews.news.constant.RedisCacheKey;
import com.zennerix.localnews.news.domain.activity.ActivityGrainMapper;
import com.zennerix.localnews.news.domain.activity.ActivityGrainTotalMapper;
import com.zennerix.localnews.news.model.dto.grain.GrainTotalListDTO;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainEntity;
import com.zennerix.localnews.news.model.entity.activity.ActivityGrainTotalEntity;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 开仓放粮各维度数量实现类
 *
 */
@Service
public class GrainTotalServiceImpl implements GrainTotalService {

    private static final Logger log = LoggerFactory.getLogger(GrainTotalServiceImpl.class);

    private ActivityGrainTotalMapper activityGrainTotalMapper;

    private RedisHashMapAdapter redisHashMapAdapter;

    private RedisSetAdapter redisSetAdapter;

    private ActivityGrainMapper activityGrainMapper;

    @Override
    public void initTotal(ActivityGrainEntity entity) {
        // Creates the counter row for a newly created grain entity, so `entity.getId()` must
        // already be assigned. The row copies the entity's total and post id, and all three
        // counters start at zero.
        ActivityGrainTotalEntity totalEntity = new ActivityGrainTotalEntity();
        totalEntity.setGrainId(entity.getId());
        totalEntity.setId(SequenceHolder.nextLongId());
        totalEntity.setCreateTime(new Date());
        totalEntity.setReadNum(0);
        totalEntity.setReceivedNum(0);
        totalEntity.setVisibleNum(0);
        totalEntity.setTotal(entity.getTotal());
        totalEntity.setPostId(entity.getPostId());
        activityGrainTotalMapper.insert(totalEntity);
    }

    @Override
    public void addGrantTotal(Long id, Long postId, Integer grantNum) {
        // Only grainId, postId and receivedNum are set, so addCount receives no visible or read
        // increment from this call.
        ActivityGrainTotalEntity entity = ActivityGrainTotalEntity.builder()
                .grainId(id)
                .postId(postId)
                .receivedNum(grantNum)
                .build();
        activityGrainTotalMapper.addCount(entity);
    }

    @Override
    @Async
    public void addVisibleNum(Long userId, long... postIds) {
        if (log.isDebugEnabled()) {
            log.debug("用户[{}]增加曝光记录：{}", userId, postIds);
        }
        // One hash per user, with one field per post id counting how often that post was shown;
        // GrainVisibleServiceImpl.fetch reads this hash to cap repeat exposures.
        KeyGenerator key = RedisCacheKey.GRAIN_USER_COUNT_KEY.copy().appendKey(userId);
        for (long postId : postIds) {
            // A post id of -1 is skipped.
            if (-1 != postId) {
                redisHashMapAdapter.increment(key, String.valueOf(postId), 1);
                // The exposure is booked against the latest grain row for the post, as returned by
                // `selectLastByPostId`.
                ActivityGrainEntity grainPostEntity = activityGrainMapper.selectLastByPostId(postId);
                ActivityGrainTotalEntity entity = ActivityGrainTotalEntity.builder()
                        .grainId(grainPostEntity.getId())
                        .postId(postId)
                        .visibleNum(1)
                        .build();
                activityGrainTotalMapper.addCount(entity);

                // This set is keyed by post id only, unlike the post-plus-grain key in
                // addVisibleNumByPostDetail, and removeVisibleCache drains it.
                KeyGenerator countKey = RedisCacheKey.GRAIN_VIEW_COUNT_KEY.copy().appendKey(postId);
                redisSetAdapter.add(countKey, userId);
            }
        }
    }

    @Override
    public void addVisibleNumByPostDetail(Long postId, Long userId) {
        // Opening a post with no grain activity changes nothing.
        ActivityGrainEntity grainPostEntity = activityGrainMapper.selectLastByPostId(postId);
        if (grainPostEntity != null) {
            ActivityGrainTotalEntity.ActivityGrainTotalEntityBuilder build = ActivityGrainTotalEntity.builder()
                    .grainId(grainPostEntity.getId())
                    .postId(postId)
                    .visibleNum(1);
            // Keyed by both post and grain, so a new grain on the same post counts readers afresh.
            // If user 7 opens post 100 twice, the first call adds visible 1 and read 1, and the
            // second adds visible 1 only.
            KeyGenerator countKey = RedisCacheKey.GRAIN_VIEW_COUNT_KEY.copy().appendKey(postId).appendKey(grainPostEntity.getId());
            if(!redisSetAdapter.exists(countKey, userId)){
                build.readNum(1);
                redisSetAdapter.add(countKey, userId);
            }

            ActivityGrainTotalEntity entity = build.build();
            activityGrainTotalMapper.addCount(entity);
        }
    }

    @Override
    public void removeVisibleCache(Long postId) {
        KeyGenerator countKey = RedisCacheKey.GRAIN_VIEW_COUNT_KEY.copy().appendKey(postId);
        // Starts at 1 only so the loop runs once; it ends when a pop returns an empty batch.
        int fetchNum = 1;
        while (fetchNum > 0) {
            // Pop removes members as it returns them, so each pass shrinks the set. For 2,500
            // users the batches are 1000, 1000, 500, then 0.
            List<Long> userIdList = redisSetAdapter.pop(countKey, 1000L, Long.class);
            for (Long userId : userIdList) {
                KeyGenerator key = RedisCacheKey.GRAIN_USER_COUNT_KEY.copy().appendKey(userId);
                // Clears this post's exposure count from each listed user's hash, so fetch can
                // offer the post to them again.
                redisHashMapAdapter.remove(key, postId.toString());
            }
            fetchNum = userIdList.size();
        }
    }

    @Override
    public List<GrainTotalListDTO> queryActivityGrainTotal(Long postId) {
        return activityGrainTotalMapper.queryActivityGrainTotal(postId);
    }

    @Override
    public void saveActiveTime(Long grainId, Date activeTime) {
        activityGrainTotalMapper.saveActiveTime(grainId, activeTime);
    }

    @Override
    public void removeReadCache(Long postId, Long grandId){
        // Drains the per-post-and-grain reader set in batches of 1000. Users are not touched, so
        // the next detail view counts as a fresh read.
        KeyGenerator countKey = RedisCacheKey.GRAIN_VIEW_COUNT_KEY.copy().appendKey(postId).appendKey(grandId);
        int fetchNum = 1;
        while (fetchNum > 0) {
            List<Long> userIdList = redisSetAdapter.pop(countKey, 1000L, Long.class);
            fetchNum = userIdList.size();
        }
    }

    public GrainTotalServiceImpl(ActivityGrainTotalMapper activityGrainTotalMapper, RedisHashMapAdapter redisHashMapAdapter, RedisSetAdapter redisSetAdapter, ActivityGrainMapper activityGrainMapper) {
        this.activityGrainTotalMapper = activityGrainTotalMapper;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.redisSetAdapter = redisSetAdapter;
        this.activityGrainMapper = activityGrainMapper;
    }
}
