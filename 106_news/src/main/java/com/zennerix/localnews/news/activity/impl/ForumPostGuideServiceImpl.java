/*
 * Decides whether a user should see the forum posting prompt, and returns the configured title,
 * subtitle and content either way. It counts the user's total posts and today's posts through the
 * mapper. It also checks a Redis set of users already prompted and the global pop flag in
 * NewsProperties. When all checks pass, it adds the user to that set, so later calls report no
 * prompt while the set lives.
 */
package com.zennerix.localnews.news.activity.impl;

import com.zennerix.localnews.news.activity.ForumPostGuideService;
import com.zennerix.localnews.news.config.NewsProperties;
import com.zennerix.localnews.news.constant.RedisConfig;
import com.zennerix.localnews.news.domain.ForumPostMapper;
import com.zennerix.localnews.news.model.dto.ForumPostTodayDTO;
import com.zennerix.localnews.news.topic.ForumTopicService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ForumPostGuideServiceImpl implements ForumPostGuideService {

    private static final Logger log = LoggerFactory.getLogger(ForumPostGuideServiceImpl.class);

    private ForumPostMapper forumPostMapper;
    private RedisSetAdapter redisSetAdapter;
    private NewsProperties newsProperties;
    private ForumTopicService forumTopicService;
    private RedisHashMapAdapter redisHashMapAdapter;
    /**
     * 查询用户从未发过帖子 或者用户没发过帖子退出的行为
     * @param userId 用户Id
     * @return
     */
    @Override
    public ForumPostTodayDTO forumOkTodayForUser(Long userId) {
        // The prompt needs at most three posts in total and none today: for example, 2 total with
        // 0 today passes, while 4 total fails.
        Integer forumsAll = forumPostMapper.forumsAllForUser(userId);
        Integer forumsToday = forumPostMapper.forumTodayForUser(userId);
        boolean flag = false;
        // 当天已弹出过的用户不再弹出
        if (forumsAll<=3 && forumsToday<=0 && !redisSetAdapter.exists(RedisConfig.FORUM_POST_POP_ONEDAY.copy(),userId)
                && newsProperties.getForumGuidePopFlag()) {
            flag = true;
            // Recording the user as soon as the prompt is granted is what stops repeat prompts
            // while the set key exists.
            saveToRedis(userId);
        }
        // hasPost is 1 when the prompt should be shown and 0 otherwise; the texts are filled in on
        // both paths.
        return ForumPostTodayDTO.builder().title(newsProperties.getForumGuidePopTitle())
                .subTitle(newsProperties.getForumGuidePopSubTitle())
                .content(newsProperties.getForumGuidePopContent())
                .hasPost(flag ? 1 : 0)
                .build();
    }

    /**
     * Adds the user to the shared prompted-users set, then sets the expiry of the whole set from
     * DateUtils.getCurSeconds(), so one TTL covers all members rather than each user separately.
     */
    private void saveToRedis(Long userId) {
        redisSetAdapter.add(RedisConfig.FORUM_POST_POP_ONEDAY.copy(),userId);
        redisSetAdapter.expire(RedisConfig.FORUM_POST_POP_ONEDAY.copy(),DateUtils.getCurSeconds());
    }

    public ForumPostGuideServiceImpl(ForumPostMapper forumPostMapper, RedisSetAdapter redisSetAdapter, NewsProperties newsProperties, ForumTopicService forumTopicService, RedisHashMapAdapter redisHashMapAdapter) {
        this.forumPostMapper = forumPostMapper;
        this.redisSetAdapter = redisSetAdapter;
        this.newsProperties = newsProperties;
        this.forumTopicService = forumTopicService;
        this.redisHashMapAdapter = redisHashMapAdapter;
    }
}
