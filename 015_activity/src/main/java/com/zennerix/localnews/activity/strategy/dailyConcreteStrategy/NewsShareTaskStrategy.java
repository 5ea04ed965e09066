/*
 * Plugs the news-share daily task into the AbstractDailyTaskStrategy template, which supplies the
 * count-limit check and the default processing. This class chooses the task, leaves push support
 * off and sets the reward.
 */
package com.zennerix.localnews.activity.strategy.dailyConcreteStrategy;

import com.zennerix.localnews.activity.domain.BrowseRecordMapper;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.config.NewsProperties;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.stereotype.Service;

/**
 * Handles only the news-share daily task: up to the task's number a day, each paying the task's reward.
 */
@Service
public class NewsShareTaskStrategy extends AbstractDailyTaskStrategy {

    public NewsShareTaskStrategy(RedisStringAdapter redisStringAdapter, RedisHashMapAdapter redisHashMapAdapter
            , NewsProperties newsProperties, UserIntegrationService userIntegrationService
            , BrowseRecordMapper browseRecordMapper) {
        super(redisStringAdapter, redisHashMapAdapter, newsProperties, userIntegrationService, browseRecordMapper);
    }

    @Override
    public boolean support(TaskEnum taskEnum) {
        // Only TASK_NEWS_SHARE is accepted; every other task falls to another strategy.
        return taskEnum.equals(TaskEnum.TASK_NEWS_SHARE);
    }

    @Override
    protected Message customJudge(TaskContext taskContext) {
        // Same per-day limit check as invite-friend, taken from the base class.
        return judgeIsOverRewardCount(taskContext);
    }

    @Override
    protected NewsMissionRewardDto processing(TaskContext taskContext) {
        return defaultProcess(taskContext);
    }

    @Override
    protected boolean isSupportPushMessage() {
        // False, unlike InviteFriendTaskStrategy, so completing a share reports no push support.
        return false;
    }

    @Override
    protected long getTaskReward(TaskContext taskContext) {
        // Pays the daily task's reward as a long; a configured reward of 10 gives 10.
        return taskContext.getDailyTask().getReward().longValue();
    }
}
