/*
 * Picks which configured teach post to show a user and advances that user's progress, stored as a
 * UserTeach record in a Redis hash keyed by user ID. getTeachForumPostId reads the record and
 * returns the next ID from forumProperties.getTeachIds(). When a post is read, updateTeachInfo
 * runs asynchronously; if the post is a teach ID, it moves the stored index forward and marks the
 * record finished at the last ID. A user with no record is checked for a version bit in the judge
 * marker. A user without that bit gets a finished record written, so later calls return early.
 */
package com.zennerix.localnews.news.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.model.dto.UserTeach;
import com.zennerix.localnews.news.param.HomeRecommendParam;
import com.zennerix.localnews.news.service.ForumTeachService;
import com.zennerix.localnews.news.vo.UserBean;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.BitOperatorUtil;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class ForumTeachServiceImpl implements ForumTeachService {
    private static final Logger log = LoggerFactory.getLogger(ForumTeachServiceImpl.class);

    @Override
    public Optional<Long> getTeachForumPostId(HomeRecommendParam param, final BasicParam basicParam) {
        if (log.isDebugEnabled()) {
            log.debug("用户: {} 获取教育信息, 教育id: {}, param: {} basicParam: {}", param.getUserId(),
                    JSON.toJSONString(forumProperties.getTeachIds()), JSON.toJSONString(param), JSON.toJSONString(basicParam));
        }
        // Users without an ID never get a teach post.
        if (Objects.isNull(param.getUserId())) {
            return Optional.empty();
        }

        if (CollectionUtils.isEmpty(forumProperties.getTeachIds())) {
            if (log.isDebugEnabled()) {
                log.debug("暂未配置教育id，跳过教育");
            }
            return Optional.empty();
        }

        final UserTeach teach = redisHashMapAdapter.get(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(param.getUserId()), UserTeach.class);
        if (log.isDebugEnabled()) {
            log.debug("用户: {} 的教育信息: {}", param.getUserId(), JSON.toJSONString(teach));
        }

        // 已经被教育过了
        if (Objects.nonNull(teach) && Objects.equals(teach.getFinished(), Boolean.TRUE)) {
            return Optional.empty();
        }

        // 没有教育过，并且不属于新版本用户
        if (Objects.isNull(teach) && !checkUserIs370VersionUpUser(param.getUserId())) {
            return Optional.empty();
        }

        //新版本更新后进入此页面的用户
        if (!Objects.isNull(teach) && !Objects.isNull(teach.getForumIndex())) {
            // 只有大于当前教育的，才需要进行回显
            final int index = Objects.isNull(teach.getForumIndex()) ? 0 : teach.getForumIndex() + 1;

            // 小于配置的教育数量时，返回对应的教育id
            if (index < forumProperties.getTeachIds().size()) {
                if (log.isDebugEnabled()) {
                    log.debug("用户: {} 第: {}次 获取到的教育id: {}", param.getUserId(), index + 1, forumProperties.getTeachIds().get(index));
                }
                return Optional.of(forumProperties.getTeachIds().get(index));
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("用户: {}第一次被教育，获取到的教育id: {}", param.getUserId(), forumProperties.getTeachIds().get(0));
            }
            return Optional.of(forumProperties.getTeachIds().get(0));
        }
        return Optional.empty();
    }

    /**
     * Through Spring's proxy this runs on another thread, so the caller does not wait for the
     * Redis read and write.
     */
    @Override
    @Async
    public void updateTeachInfo(Long userId, Long newsId) {
        if (log.isDebugEnabled()) {
            log.debug("更新用户: {} 的教育信息，帖子: {}", userId, newsId);
        }
        if (Objects.isNull(userId) || Objects.isNull(newsId)) {
            return;
        }

        // 当前的帖子，不包含在教育内部，不需要更新
        if (CollectionUtils.isEmpty(forumProperties.getTeachIds()) || !forumProperties.getTeachIds().contains(newsId)) {
            return;
        }

        // 获取缓存中的教育信息
        UserTeach teach = redisHashMapAdapter.get(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), UserTeach.class);
        if (log.isDebugEnabled()) {
            log.debug("用户: {} 的教育信息: {}", userId, JSON.toJSONString(teach));
        }
        // 已经被教育结束了
        if (Objects.nonNull(teach) && Objects.equals(teach.getFinished(), Boolean.TRUE)) {
            return;
        }

        // A new user's first teach read stores index 0, so the first ID counts as seen. With one
        // configured ID, the record is not marked finished here, but the next get computes index 1
        // ≥ 1 and returns empty.
        if (Objects.isNull(teach)) {
            // 如果不属于新用户，不进行教育
            if (!checkUserIs370VersionUpUser(userId)) {
                return;
            }
            // 对于新用户的教育
            teach = new UserTeach();
            // 当前最新的教育
            teach.setForumIndex(0);
            teach.setFinished(Boolean.FALSE);
            teach.setFinishedType((byte) 0);
        } else {
            // 对于老用户
            final int index = Objects.isNull(teach.getForumIndex()) ? 0 : teach.getForumIndex() + 1;
            // 已经被教育结束了
            if (index >= forumProperties.getTeachIds().size()) {
                teach.setFinished(Boolean.TRUE);
                teach.setFinishedType((byte) 1);
            } else {
                teach.setForumIndex(index);
                // 本次阅读后, 该用户全部教育完毕，需要标记为已教育结束
                if (index == forumProperties.getTeachIds().size() - 1) {
                    if (log.isDebugEnabled()) {
                        log.debug("用户: {} 已完成教育", userId);
                    }
                    teach.setFinished(Boolean.TRUE);
                    teach.setFinishedType((byte) 1);
                }
            }
        }
        // The whole record is written back, replacing the stored one.
        redisHashMapAdapter.put(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), teach);
    }

    /**
     * True only when the user exists, has a judge marker and has the VER_3_7_0 bit set in it. On
     * false, a finished record with type 2 is stored as a side effect.
     */
    private boolean checkUserIs370VersionUpUser(Long userId){
        // 如果用户是370更新的，显示教育信息，否则不进行显示
        final UserBean userBean = userIntegrationService.selectUserFromCache(userId);
        if (log.isDebugEnabled()) {
            log.debug("用户信息: {}", JSON.toJSONString(userBean));
        }
        boolean res = Objects.nonNull(userBean) && Objects.nonNull(userBean.getJudgeMarker()) &&
                BitOperatorUtil.getBitAsBoolean(userBean.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_7_0.getIndex());
        // 标记为老用户
        if (!res) {
            if (log.isDebugEnabled()) {
                log.debug("用户: {} 属于老版本用户设置教育结束缓存", userId);
            }
            final UserTeach oldUser = new UserTeach();
            // 当前最新的教育
            oldUser.setForumIndex(0);
            oldUser.setFinished(Boolean.TRUE);
            oldUser.setFinishedType((byte) 2);
            redisHashMapAdapter.put(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), oldUser);
        }
        return res;
    }

    private final ForumProperties forumProperties;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserIntegrationService userIntegrationService;

    public ForumTeachServiceImpl(ForumProperties forumProperties,
                                 RedisHashMapAdapter redisHashMapAdapter,
                                 UserIntegrationService userIntegrationService) {
        this.forumProperties = forumProperties;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userIntegrationService = userIntegrationService;
    }
}
