/*
 * Handles tasks of the daily type. It counts each user's completions per task per day in Redis and
 * caps the gold a user can earn in a day. Instead of paying directly, it queues a gold-transfer
 * command on the shared thread-local invocation. completeTask chooses a path from the task's daily
 * count: a nonzero count goes to processDailyTask, while a zero count on the first-browse task
 * rewards a sharer the first time a viewer browses that day. Counters and the completed-task hash
 * are given an expiry of DateUtils.getCurSeconds() seconds each time they are written.
 */
package com.zennerix.localnews.activity.strategy;

import com.zennerix.localnews.activity.command.TransferAddGoldCommand;
import com.zennerix.localnews.activity.common.constant.TaskTypeEnum;
import com.zennerix.localnews.activity.domain.BrowseRecordMapper;
import com.zennerix.localnews.activity.vo.BrowseRecord;
import com.zennerix.localnews.activity.vo.DailyTask;
import com.zennerix.localnews.common.config.NewsProperties;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.vo.User;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.text.DateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class DaliyTaskStrategy extends AbstractTaskStrategy {

    @Autowired
    private RedisStringAdapter redisStringAdapter;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private NewsProperties newsProperties;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    private BrowseRecordMapper browseRecordMapper;

    /**
     * Returns the gold granted, 0 when nothing applies, or null when processDailyTask pays
     * nothing. For example, a task with number 0 that is not first-browse returns 0 without
     * touching Redis.
     */
    @Override
    public Long completeTask(DailyTask dailyTask, Long userId, TaskEnum taskEnum, String relationId, String content) {
        //任务每日可完成次数
        int num = dailyTask.getNumber();

        // A count of 0 never reaches processDailyTask, so the error branch there is only hit by
        // negative counts other than -1.
        if (num != 0) {
            return processDailyTask(dailyTask, userId, taskEnum, relationId, num, content);
        } else if (TaskEnum.TASK_FISRT_BROWSE.name().equals(taskEnum.name())) {
            return processFirstBrowseTask(userId, taskEnum, relationId, content);
        }
        return 0L;
    }


    @Override
    public boolean support(TaskTypeEnum taskTypeEnum) {
        return taskTypeEnum.equals(TaskTypeEnum.DAILY);
    }

    /**
     * 处理首次浏览任务
     */
    private Long processFirstBrowseTask(Long userId, TaskEnum taskEnum, String relationId, String content) {
        // A user opening their own share earns nothing, and no browse record is written.
        if (userId.equals(Long.valueOf(relationId))) {
            return 0L;
        }
        //查出浏览的人
        User user = userIntegrationService.selectByPrimaryKey(Long.valueOf(relationId));
        if (user == null) {
            logger.info("浏览人[{}]不存在", relationId);
            return 0L;
        }
        String browseUserType = getBrowseUserType(user.getWeixin());
        int reward = getReward(user.getWeixin());
        byte isAward = 0;
        // Today's date is formatted as yyyy-MM-dd and parsed back, which truncates it to midnight
        // so the lookup and the insert match on the day alone.
        Date browseTime = DateUtils.parse(DateUtils.formatAtWill(new Date(), "yyyy-MM-dd"));
        //是否给与积分
        BrowseRecord browseRecord = browseRecordMapper.selectBrowseRecord(Long.valueOf(relationId), browseTime, (byte) 1);
        // The id is taken before the award decision so the same value appears in the log and in
        // the inserted row.
        Long recordId = nextId();
        if (browseRecord == null) {
            logger.info("浏览人[{}]今天还未浏览任何用户的分享内容----给分享人[{}]添加金币[{}],建立关系的id：[{}]", relationId, userId, reward, recordId);
            afterCompleteToAddGold(reward, userId, taskEnum, relationId, content);
            isAward = 1;
        }
        //插入浏览记录表
        BrowseRecord br = new BrowseRecord(recordId, userId, Long.valueOf(relationId), null, browseTime, browseUserType, isAward, reward);
        browseRecordMapper.insert(br);
        if (isAward == 0) {
            return 0L;
        }
        return Long.valueOf(reward);
    }

    /**
     * 获取金币
     */
    private int getReward(String weixin) {
        // A viewer with an empty weixin earns a random amount between 20 and 50 from
        // RandomUtils.nextInt. Any other viewer earns 3.
        int reward;
        if (StringUtils.isEmpty(weixin)) {
            reward = RandomUtils.nextInt(20, 50);
        } else {
            reward = 3;
        }
        return reward;
    }

    /**
     * 新访客和老访客
     */
    private String getBrowseUserType(String weixin) {
        String browseUserType = "OLD_USER";
        if (StringUtils.isEmpty(weixin)) {
            browseUserType = "NEW_USER";
        }
        return browseUserType;
    }


    /**
     * 处理每日任务
     */
    private Long processDailyTask(DailyTask dailyTask, Long userId, TaskEnum taskEnum, String relationId, int num, String content) {
        Long reward = null;
        boolean isPush = false;
        boolean isOverNumLimit = false;
        // -1 skips the counter entirely. isPush is set on every call and isOverNumLimit stays
        // false, so only the daily gold cap can stop the payout.
        if (num == -1) {
            isPush = true;
        } else if (num > 0) {
            //检测用户与任务对应次数
            KeyGenerator taskCompleteNumKey = getTaskCompleteNumKey(taskEnum, userId);
            Integer completeNum = redisStringAdapter.getInt(taskCompleteNumKey);
            if (completeNum == null) {
                completeNum = 0;
            }
            // 如果任务完成数小于设置的限制数，完成数加一
            if (completeNum < num) {
                // The count is raised with an atomic increment, so two calls at once each get
                // their own value, and one that goes past the limit is refused.
                completeNum = Math.toIntExact(redisStringAdapter.incrementWithDefault(taskCompleteNumKey, 1L, 1));
                // Only the call whose increment lands exactly on num pushes and caches completion.
                // With num 3, two concurrent calls that both read 2 increment to 3 and 4. The
                // first pushes; the second is over the limit and is refused.
                isOverNumLimit = completeNum > num;
                // The expiry is reset on every increment, not only the first.
                redisStringAdapter.expire(taskCompleteNumKey, DateUtils.getCurSeconds());
                // 如果任务完成的次数 == 任务的完成限制数 则向客户端push消息
                if (completeNum == num) {
                    isPush = true;
                    // 完成的任务记录缓存
                    compleDailyTask(userId, taskEnum.getType());
                }
            } else {
                // completeNum is already at or above num, so this call is over the limit without
                // incrementing.
                isOverNumLimit = true;
            }
        } else {
            // For other negative counts this only logs. isOverNumLimit stays false, so gold is
            // still paid subject to the daily cap.
            logger.error("TASK-NUMBER-ERR--userId:" + userId + ",taskName:" + taskEnum.name());
        }
        // 每日金币获取限制检查
        KeyGenerator userRewardSumKey = RedisConfig.USER_MISSION_REWARD_SUM_PER_DAY.copy().setKey(userId + ":" + DateUtils.formatDate(new Date()));
        Integer totalGoldDay = redisStringAdapter.getInt(userRewardSumKey);
        // The cap is checked before adding, so one reward can take the sum past goldPerDay. With
        // goldPerDay 100, a sum of 90 and a reward of 20, the 20 is still paid and the sum becomes
        // 110; later calls are then refused.
        boolean isOverGoldPerLimit = totalGoldDay != null && totalGoldDay.compareTo(newsProperties.getGoldPerDay()) >= 0;
        // 如果没超每日/任务领取上限时才加钱
        if (!isOverGoldPerLimit && !isOverNumLimit) {
            // 累加每日奖励
            redisStringAdapter.incrementWithDefault(userRewardSumKey, dailyTask.getReward().longValue(), dailyTask.getReward().intValue());
            // 一天时限,明天后自动过期
            redisStringAdapter.expire(userRewardSumKey, DateUtils.getCurSeconds());
            logger.info("添加用户[{}]账户的金币和流水,金币[{}], 建立关系的id：[{}],完成的任务为:{}", userId, dailyTask.getReward().longValue(), relationId, taskEnum.getDesc());
            //积分变化
            reward = dailyTask.getReward().longValue();
            afterCompleteToAddGold(dailyTask.getReward().intValue(), userId, taskEnum, relationId, content);
        }
        // A push needs both the completion flag and the daily gold cap not yet reached. An
        // over-count call still has isPush false here, since only the exact-count call sets it.
        if (isPush && !isOverGoldPerLimit && !TaskEnum.TASK_NEWS_SHARE.equals(taskEnum)) {
            // 分享新闻任务不在此处推送消息
            afterCompleteToPushMsg(dailyTask, userId);
        }
        return reward;
    }

    // 完成任务后加金币
    private void afterCompleteToAddGold(int reward, Long userId, TaskEnum taskEnum, String relationId, String content) {
        // A null relationId is passed on as null; any other value must parse as a long.
        AccountGoldParam param = AccountGoldParam.buildAccountGoldParam(userId, reward, relationId == null ? null : Long.valueOf(relationId), taskEnum.name(), content);
        TransferAddGoldCommand transferAddGoldCommand = TransferAddGoldCommand.buildTransferAddGoldCommand(param);
        // Only stores the command on the current thread's invocation; executing the transfer is
        // left to whoever reads taskInvokeThreadLocal.
        taskInvokeThreadLocal.get().setCommand(transferAddGoldCommand);
    }

    /**
     * 任务相关缓存
     */
    private KeyGenerator getTaskCompleteNumKey(TaskEnum taskEnum, Long userId) {
        KeyGenerator taskCompleteNumKey = null;
        // Each key combines the user id with today's date, so counters restart daily. Both
        // invitation tasks share a single POST_FORUM counter.
        switch (taskEnum) {
            case TASK_NEWS_READ:
                // 阅读新闻
                taskCompleteNumKey = RedisConfig.NEWS_READ.copy().setKey(userId + ((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
                break;
            case TASK_NEWS_SHARE:
                // 分享新闻
                taskCompleteNumKey = RedisConfig.TASK_SHARE_NEWS_NUM.copy().appendKey(userId.toString()).appendKey(DateUtils.formatDate(new Date()));
                break;
            case TASK_VIDEO_READ:
                // 观看视频
                taskCompleteNumKey = RedisConfig.VIDEO_READ_NUM.copy().appendKey(userId + ((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
                break;
            case TASK_FIRST_POST_INTIVATION:
            case TASK_POST_INTIVATION:
                // 发表帖子
                taskCompleteNumKey = RedisConfig.POST_FORUM.copy().appendKey(userId + ((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
                break;
            case TASK_COMMENT_NEWS:
                // 发表评论
                taskCompleteNumKey = RedisConfig.NEWS_COMMENT.copy().appendKey(userId + ((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
                break;
            case TASK_EVERYDAT_SHARE:
                // 转发分享
                taskCompleteNumKey = RedisConfig.NEWS_SHARE.copy().appendKey(userId + ((DateFormat) DateUtils.PATTERN_NO_DELIMITER_FORMAT.get()).format(new Date()));
                break;
            // Other task types get a null key.
            default:
                logger.error("TASK-ERR--userId:" + userId + ",taskName:" + taskEnum.name());
                break;
        }
        return taskCompleteNumKey;
    }

    /**
     * 完成的任务缓存
     */
    private void compleDailyTask(Long userId, Byte taskId) {
        // Spring's Assert throws IllegalArgumentException with this message when taskId is null.
        Assert.notNull(taskId, "任务ID不能为空");
        logger.info(LogMarker.BIZ, "[{}]完成了任务[{}]", userId, taskId);

        KeyGenerator key = getDailyTaskCacheKey(userId);
        // The hash holds one field per task id, set to 1 to mark that task done today.
        redisHashMapAdapter.put(key, taskId.toString(), (byte) 1);
        redisHashMapAdapter.expire(key, DateUtils.getCurSeconds());
    }

    private KeyGenerator getDailyTaskCacheKey(Long userId) {
        // The key is today's formatted date followed directly by the user id, with no separator.
        return RedisConfig.DAILY_TASK_COMPELE_STATUS.copy().setKey(DateUtils.formatDate(new Date()) + userId);
    }
}
