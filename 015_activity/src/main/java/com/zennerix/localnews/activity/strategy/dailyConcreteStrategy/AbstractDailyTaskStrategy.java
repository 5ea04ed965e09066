/*
 * Specializes the task template for daily tasks, using per-user, per-day counters kept in Redis.
 * preProcessing rejects a request once the user's gold total for today has reached the configured
 * cap, then defers to the subclass's customJudge. defaultProcess, which subclasses call from
 * processing, raises the task's daily completion count, marks the task done in a per-day hash when
 * the count hits its limit, adds the reward to the daily total and sets flags on the context.
 * postProcessing turns those flags into queued add-gold and push commands. The Redis keys and the
 * count reach defaultProcess only as context params, so judgeIsOverRewardSum and
 * judgeIsOverRewardCount must both succeed before it runs.
 */
package com.zennerix.localnews.activity.strategy.dailyConcreteStrategy;

import com.zennerix.localnews.activity.command.TransferAddGoldCommand;
import com.zennerix.localnews.activity.domain.BrowseRecordMapper;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.activity.strategy.AbstractTaskStrategy;
import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.localnews.common.config.NewsProperties;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.newidea.component.log.LogMarker;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

/**
 * 每日任务抽象的策略模式
 */
public abstract class AbstractDailyTaskStrategy extends AbstractTaskStrategy {

    /**
     * Set only through the constructor. The protected fields are there for subclasses to use in
     * their own checks and processing.
     */
    protected RedisStringAdapter redisStringAdapter;
    protected RedisHashMapAdapter redisHashMapAdapter;
    private NewsProperties newsProperties;
    protected UserIntegrationService userIntegrationService;
    protected BrowseRecordMapper browseRecordMapper;

    @Autowired(required = false)
    public AbstractDailyTaskStrategy(RedisStringAdapter redisStringAdapter, RedisHashMapAdapter redisHashMapAdapter
            , NewsProperties newsProperties, UserIntegrationService userIntegrationService
            , BrowseRecordMapper browseRecordMapper) {
        this.redisStringAdapter = redisStringAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.newsProperties = newsProperties;
        this.userIntegrationService = userIntegrationService;
        this.browseRecordMapper = browseRecordMapper;
    }

    /**
     * 任务前的处理：
     * <p>
     * 1. 判断是否已经到了每日红花的上限
     * 2. 执行子类的自定义判断
     *
     * @param taskContext
     * @return
     */
    @Override
    protected Message preProcessing(TaskContext taskContext) {
        // The cap check runs first, so customJudge and any caching it does are reached only while
        // today's total is under the cap.
        Message msg = judgeIsOverRewardSum(taskContext);
        if (!msg.isSuccess()) {
            return msg;
        }
        return customJudge(taskContext);
    }

    /**
     * 特殊的业务处理（包括：判断 记录缓存之类的操作）
     *
     * @param taskContext
     * @return
     */
    protected abstract Message customJudge(TaskContext taskContext);

    /**
     * <p>
     * 判断是否达到了每日任务的上限
     * 1. 可见字段：
     * --- userRewardSumKey,每日任务的总和的key</>
     *
     * @param taskContext
     * @return com.zennerix.newidea.component.vo.Message
     */
    private Message judgeIsOverRewardSum(TaskContext taskContext) {
        // The key is the user id, a colon, then today's date from DateUtils.formatDate. Each user
        // therefore gets a new total every day.
        KeyGenerator userRewardSumKey = RedisConfig.USER_MISSION_REWARD_SUM_PER_DAY.copy()
                .setKey(taskContext.getUserId() + ":" + DateUtils.formatDate(new Date()));
        int totalGoldDay = redisStringAdapter.getInt(userRewardSumKey);
        // The comparison uses >=, so a total equal to the cap is rejected. With a cap of 100, a
        // total of 100 stops here, but a total of 99 passes, and this request's reward is added on
        // top even if that pushes the sum past 100.
        if (totalGoldDay >= newsProperties.getGoldPerDay()) {
            return Message.build(false, "\u4eca\u65e5\u5df2\u83b7\u5f97\u7ea2\u82b1\u6570\u4e0a\u9650!");
        }
        // defaultProcess reads this key back to add the reward to today's total.
        taskContext.addParam("userRewardSumKey", userRewardSumKey);
        return Message.build(true);
    }

    /**
     * Compares today's count with the limit held by the DailyTask that beforeProcessing put in the
     * context. With a limit of 5, a count of 5 is rejected, while a count of 4 passes and stores
     * the key and the value 4 for defaultProcess.
     */
    protected Message judgeIsOverRewardCount(TaskContext taskContext) {
        KeyGenerator taskCompleteNumKey = getTaskCompleteNumKey(taskContext.getTaskEnum(), taskContext.getUserId());
        int completeNum = redisStringAdapter.getInt(taskCompleteNumKey);
        if (completeNum >= taskContext.getDailyTask().getNumber()) {
            return Message.build(false, "\u4eca\u65e5\u4efb\u52a1\u5df2\u83b7\u5f97\u6700\u5927\u6b21\u6570\u9650\u5236!");
        }
        taskContext.addParam("taskCompleteNumKey", taskCompleteNumKey);
        taskContext.addParam("completeNum", completeNum);
        return Message.build(true);
    }

    /**
     * <p>
     * 处理任务
     * 1. 增加一些获得的数值
     * 2. 如果达到上限，在缓存中标记任务完成
     * 3. 标记需要执行加款命令</>
     *
     * @param taskContext
     * @return com.zennerix.localnews.activity.dto.NewsMissionRewardDto
     */
    protected NewsMissionRewardDto defaultProcess(TaskContext taskContext) {
        Long userId = taskContext.getUserId();
        DailyTask dailyTask = taskContext.getDailyTask();
        KeyGenerator taskCompleteNumKey = (KeyGenerator) taskContext.getParam("taskCompleteNumKey");
        KeyGenerator userRewardSumKey = (KeyGenerator) taskContext.getParam("userRewardSumKey");
        int completeNum = (int) taskContext.getParam("completeNum");
        // The count is raised with an atomic increment, so two calls at once for the same key
        // each get their own value.
        completeNum = Math.toIntExact(redisStringAdapter.incrementWithDefault(taskCompleteNumKey, 1L, 1));
        // The expiry is reset on every increment using DateUtils.getCurSeconds().
        redisStringAdapter.expire(taskCompleteNumKey, DateUtils.getCurSeconds());
        // The limit was checked before the increment, so concurrent requests can push the count
        // past it. For example, with a limit of 3, two requests that both read 2 increment to 3
        // and 4. The one that gets 4 returns 0 here with addGold unset, so no add-gold command is
        // queued for it.
        if (completeNum > dailyTask.getNumber()) {
            return convertTask(taskContext.getTaskEnum(), 0L, userId);
        }
        // Reaching the limit exactly marks the task done for today and, if the subclass allows,
        // flags a push. The reward for this final completion is still granted below.
        if (completeNum == dailyTask.getNumber()) {
            // 完成当日任务
            completeDailyTask(userId, taskContext.getTaskEnum().getType());
            if (isSupportPushMessage()) {
                taskContext.setPushMsg(true);
            }
        }
        // The reward is written onto the context's DailyTask because afterCompleteToAddGold later
        // reads the amount from there.
        long reward = getTaskReward(taskContext);
        dailyTask.setReward(BigDecimal.valueOf(reward));
        // Adds the reward to today's total. Math.toIntExact throws ArithmeticException if the
        // reward is outside the int range.
        redisStringAdapter.incrementWithDefault(userRewardSumKey, reward, Math.toIntExact(reward));
        redisStringAdapter.expire(userRewardSumKey, DateUtils.getCurSeconds());
        // 需要执行加款的命令
        taskContext.setAddGold(true);
        return convertTask(taskContext.getTaskEnum(), reward, userId);
    }

    /**
     * 根据上下文中的标记，添加加款、推送等命令
     *
     * @param taskContext
     */
    @Override
    protected void postProcessing(TaskContext taskContext) {
        // persistenceMsg, which is set outside this class, also triggers the push command. The
        // add-gold command is registered before the push command.
        if (taskContext.getAddGold()) {
            afterCompleteToAddGold(taskContext);
        }
        if (taskContext.getPushMsg() || taskContext.getPersistenceMsg()) {
            afterCompleteToPushMsg(taskContext);
        }
    }

    /**
     * 根据任务枚举获取每日任务完成次数key
     *
     * @param taskEnum 任务枚举名称
     * @param userId   用户ID
     * @return
     */
    private KeyGenerator getTaskCompleteNumKey(TaskEnum taskEnum, Long userId) {
        // Task types not listed are logged and get null. TASK_FIRST_POST_INTIVATION and
        // TASK_POST_INTIVATION share the POST_FORUM counter, so they count against each other.
        // Share and invite keys append the user id and formatted date as separate parts; the other
        // keys join the user id directly to a compact date.
        KeyGenerator taskCompleteNumKey = null;
        switch (taskEnum) {
            case TASK_NEWS_READ:
                taskCompleteNumKey = RedisConfig.NEWS_READ.copy()
                        .setKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_NEWS_SHARE:
                taskCompleteNumKey = RedisConfig.TASK_SHARE_NEWS_NUM.copy()
                        .appendKey(userId.toString())
                        .appendKey(DateUtils.formatDate(new Date()));
                break;
            case TASK_INVITED_FRIEND:
                taskCompleteNumKey = RedisConfig.TASK_INVITE_FRIEND_NUM.copy().appendKey(userId.toString()).appendKey(DateUtils.formatDate(new Date()));
                break;
            case TASK_VIDEO_READ:
                taskCompleteNumKey = RedisConfig.VIDEO_READ_NUM.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_FIRST_POST_INTIVATION:
            case TASK_POST_INTIVATION:
                taskCompleteNumKey = RedisConfig.POST_FORUM.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_COMMENT_NEWS:
                taskCompleteNumKey = RedisConfig.NEWS_COMMENT.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_EVERYDAY_SHARE:
                taskCompleteNumKey = RedisConfig.NEWS_SHARE.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_SIGN_SHARE:
                taskCompleteNumKey = RedisConfig.SIGN_SHARE_NUM.copy().appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            case TASK_WATCH_VIDEO:
                taskCompleteNumKey = RedisConfig.WATCH_VIDEO.copy()
                        .appendKey(userId + DateUtils.PATTERN_NO_DELIMITER_FORMAT.get().format(new Date()));
                break;
            default:
                logger.error("TASK-ERR--userId:" + userId + ",taskName:" + taskEnum.name());
                break;
        }
        return taskCompleteNumKey;
    }

    /**
     * 每日任务完成处理
     * <p>
     * 1.完成每日任务处理
     * --- 需要写入数据库或者redis ，我们这里采取的是redis
     *
     * @param userId
     * @param taskId
     */
    private void completeDailyTask(Long userId, Byte taskId) {
        // Throws IllegalArgumentException when the task type code is null.
        Assert.notNull(taskId, "\u4efb\u52a1ID\u4e0d\u80fd\u4e3a\u7a7a");
        logger.info(LogMarker.BIZ, "[{}]完成了任务[{}]", userId, taskId);
        KeyGenerator key = getDailyTaskCacheKey(userId);
        // One hash per user per day: the field is the task type code as text and the value is the
        // byte 1.
        redisHashMapAdapter.put(key, taskId.toString(), (byte) 1);
        redisHashMapAdapter.expire(key, DateUtils.getCurSeconds());
    }

    private KeyGenerator getDailyTaskCacheKey(Long userId) {
        // The formatted date is followed directly by the user id, with no separator.
        return RedisConfig.DAILY_TASK_COMPELE_STATUS.copy().setKey(DateUtils.formatDate(new Date()) + userId);
    }

    /**
     * <p>
     * 任务完成 将要添加的金币命令加入到命令队列中去</>
     *
     * @param taskContext 上下文
     */
    private void afterCompleteToAddGold(TaskContext taskContext) {
        // The amount is the reward that defaultProcess stored on the DailyTask, narrowed with
        // intValue. A null relation id is passed on as null rather than converted.
        AccountGoldParam param = AccountGoldParam.buildAccountGoldParam(
                taskContext.getUserId(),
                taskContext.getDailyTask().getReward().intValue(),
                taskContext.getRelationId() == null ? null : Long.valueOf(taskContext.getRelationId()),
                taskContext.getTaskEnum().name(),
                taskContext.getContent()
        );
        TransferAddGoldCommand transferAddGoldCommand = TransferAddGoldCommand.buildTransferAddGoldCommand(param);
        taskInvokeThreadLocal.get().setCommand(transferAddGoldCommand);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 可扩展方法
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 是否支持完成后 推送消息
     *
     * @return boolean
     */
    protected abstract boolean isSupportPushMessage();

    /**
     * Subclasses that do not override this still have their completion counted and an add-gold
     * command queued, but with a reward of 0.
     */
    protected long getTaskReward(TaskContext taskContext){
        return 0L;
    }

}
