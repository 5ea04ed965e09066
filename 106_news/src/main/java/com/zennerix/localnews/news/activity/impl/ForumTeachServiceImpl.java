/*
 * Steers a user through a configured sequence of teaching forum posts. Each user's progress is
 * kept as a UserTeach entry in the FORUM_TEACH_CACHE Redis hash, keyed by the user id string.
 * getTeachForumPostId reads that entry and returns the id one past the stored index, or the first
 * id for a new entry. updateTeachInfo runs asynchronously after a teaching post is seen; it
 * advances the index and marks the entry finished at the last id. Users without an entry enter
 * only if checkUserIs370VersionUpUser passes; otherwise that check writes a finished entry, so
 * later calls skip them without another user lookup.
 */
package com.zennerix.localnews.news.activity.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.news.activity.ForumTeachService;
import com.zennerix.localnews.news.config.ForumProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.model.dto.UserTeach;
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

/**
 * 帖子教育服务实现
 *
 */
@Service("forumTeachServiceImplV2")
public class ForumTeachServiceImpl implements ForumTeachService {

    private static final Logger log = LoggerFactory.getLogger(ForumTeachServiceImpl.class);

    private final ForumProperties forumProperties;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserIntegrationService userIntegrationService;

    @Override
    public Optional<Long> getTeachForumPostId(Long userId, BasicParam basicParam) {

        if (log.isDebugEnabled()) {
            log.debug("用户: {} 获取教育信息, basicParam: {}", userId, JSON.toJSONString(basicParam));
        }

        // 检查用户id
        if (Objects.isNull(userId)) {
            return Optional.empty();
        }

        // 是否配置了教育帖子ID
        if (CollectionUtils.isEmpty(forumProperties.getTeachIds())) {
            if (log.isDebugEnabled()) {
                log.debug("暂未配置教育id，跳过教育");
            }
            return Optional.empty();
        }

        // 判断历史教育信息
        UserTeach teach = redisHashMapAdapter.get(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), UserTeach.class);

        if (log.isDebugEnabled()) {
            log.debug("用户: {} 的教育信息: {}", userId, JSON.toJSONString(teach));
        }

        // 已完成教育
        if (Objects.nonNull(teach) && Objects.equals(teach.getFinished(), Boolean.TRUE)) {
            return Optional.empty();
        }

        // 判断是否需要设置用户进入教育
        if (Objects.isNull(teach) && !checkUserIs370VersionUpUser(userId)) {
            // teach是空,用户不是370以后新下载用户，跳过教育
            return Optional.empty();
        } else if (Objects.isNull(teach) || Objects.isNull(teach.getForumIndex())) {

            // 首次教育，返回第一个教育id
            if (log.isDebugEnabled()) {
                log.debug("用户: {}第一次被教育，获取到的教育id: {}", userId, forumProperties.getTeachIds().get(0));
            }

            // New or index-less entries start at the first id; with ids [11, 22, 33] this returns
            // 11.
            return Optional.of(forumProperties.getTeachIds().get(0));
        }

        // 已命中过教育的帖子，取下一个教育id
        int index = Objects.isNull(teach.getForumIndex()) ? 0 : teach.getForumIndex() + 1;
        if (index < forumProperties.getTeachIds().size()) {

            if (log.isDebugEnabled()) {
                log.debug("用户: {} 第: {}次 获取到的教育id: {}",
                        userId, index + 1, forumProperties.getTeachIds().get(index));
            }

            return Optional.of(forumProperties.getTeachIds().get(index));
        }

        return Optional.empty();
    }

    @Override
    @Async
    public void updateTeachInfo(Long userId, Long newsId) {

        if (log.isDebugEnabled()) {
            log.debug("更新用户: {} 的教育信息，帖子: {}", userId, newsId);
        }

        if (Objects.isNull(userId) || Objects.isNull(newsId)) {
            return;
        } else if (CollectionUtils.isEmpty(forumProperties.getTeachIds()) ||
                !forumProperties.getTeachIds().contains(newsId)) {
            return;
        }

        // 判断历史教育信息
        UserTeach teach = redisHashMapAdapter.get(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), UserTeach.class);

        if (log.isDebugEnabled()) {
            log.debug("用户: {} 的教育信息: {}", userId, JSON.toJSONString(teach));
        }

        // 已完成教育
        if (Objects.nonNull(teach) && Objects.equals(teach.getFinished(), Boolean.TRUE)) {
            return;
        }

        if (Objects.isNull(teach)){
            // 判断是否需要设置用户进入教育
            if (!checkUserIs370VersionUpUser(userId)) {
                // teach是空,用户不是370以后新下载用户，跳过教育
                return;
            }
            // The first teaching post seen creates progress at index 0 with finishedType 0,
            // matching the first id that getTeachForumPostId returns.
            teach = new UserTeach();
            teach.setForumIndex(0);
            teach.setFinished(false);
            teach.setFinishedType((byte)0);
        } else {
            // 已命中过教育的帖子， 直接使用. index为null就是首次教育
            int index = Objects.isNull(teach.getForumIndex()) ? 0 : teach.getForumIndex() + 1;
            // 已经完成教育
            if (index >= forumProperties.getTeachIds().size()) {
                teach.setFinished(true);
                teach.setFinishedType((byte)1);
            } else {
                teach.setForumIndex(index);

                // 教育即将结束,最后一个教育id
                if (index == forumProperties.getTeachIds().size() - 1) {

                    if (log.isDebugEnabled()) {
                        log.debug("用户: {} 已完成教育", userId);
                    }
                    teach.setFinished(true);
                    teach.setFinishedType((byte)1);
                }
            }
        }
        // Every path that reaches this line writes the whole entry back, replacing the previous
        // value in the user's hash field.
        redisHashMapAdapter.put(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), teach);
        return;
    }


    /**
     * 判断用户是否是3.7.0及以后版本下载的用户，不是则写入教育结束缓存
     *
     * @param userId
     * @return
     */
    private boolean checkUserIs370VersionUpUser(Long userId) {
        // A null user or a null judgeMarker counts as not eligible; otherwise the VER_3_7_0 flag
        // in judgeMarker decides.
        UserBean userBean = userIntegrationService.selectUserFromCache(userId);
        if (log.isDebugEnabled()) {
            log.debug("用户信息: {}", JSON.toJSONString(userBean));
        }

        // 是否是3.7.0以后下载的用户
        boolean is370VersionUpUser = Objects.nonNull(userBean) &&
                Objects.nonNull(userBean.getJudgeMarker()) &&
                BitOperatorUtil.getBitAsBoolean(userBean.getJudgeMarker(), LocalNewsUserJudgeMarkerEnum.VER_3_7_0.getIndex());
        if (!is370VersionUpUser) {
            if (log.isDebugEnabled()) {
                log.debug("用户: {} 属于老版本用户设置教育结束缓存", userId);
            }
            // Index 0 with finished true and type 2 marks users skipped by version, which keeps
            // them distinct from type 1, the users who completed the list.
            UserTeach teach = new UserTeach();
            teach.setForumIndex(0);
            teach.setFinished(true);
            teach.setFinishedType((byte)2);
            redisHashMapAdapter.put(RedisConfig.FORUM_TEACH_CACHE, Objects.toString(userId), teach);
        }
        return is370VersionUpUser;
    }

    public ForumTeachServiceImpl(ForumProperties forumProperties, RedisHashMapAdapter redisHashMapAdapter, UserIntegrationService userIntegrationService) {
        this.forumProperties = forumProperties;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userIntegrationService = userIntegrationService;
    }
}
