/*
 * Runs each task-completion request through a fixed template. process loads the task definition
 * for the context's task type and stops with a zero-reward result if it is missing or not enabled.
 * Otherwise it calls the subclass hooks preProcessing, processing and postProcessing in that
 * order, then runs every command queued on this thread's TaskInvoke. The TaskContext is the state
 * shared across the steps: it carries the loaded DailyTask, and the lock key and request id once
 * lock has run.
 */
package com.zennerix.localnews.activity.strategy;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.localnews.activity.command.TaskInvoke;
import com.zennerix.localnews.activity.command.TransferPushMsgCommand;
import com.zennerix.localnews.activity.command.TransferUserEventCommand;
import com.zennerix.localnews.activity.common.constant.TaskStateEnum;
import com.zennerix.localnews.activity.domain.DailyTaskMapper;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.facade.PushMsgSupplyFeignService;
import com.zennerix.localnews.integration.UserAccountIntegrationService;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.service.BaseService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 任务语句模板抽象类
 */
public abstract class AbstractTaskStrategy extends BaseService implements TaskStrategy {

    ///////////////////////////////////////////////////////////////////////////
    // 线程本地变量，用于执行命令, 这里要注意的是，在finally中要执行remove
    ///////////////////////////////////////////////////////////////////////////
    protected static ThreadLocal<TaskInvoke> taskInvokeThreadLocal = ThreadLocal.withInitial(TaskInvoke::new);

    ///////////////////////////////////////////////////////////////////////////
    // 外部服务扩展
    ///////////////////////////////////////////////////////////////////////////
    @Autowired
    protected UserAccountIntegrationService userAccountIntegrationService;
    @Autowired
    private PushMsgSupplyFeignService pushMsgSupplyFeignService;

    /**
     * Read only by beforeProcessing, which uses it to find the task definition by its byte type
     * code.
     */
    @Autowired
    private DailyTaskMapper dailyTaskMapper;

    @Autowired
    protected SequenceCreater sequenceCreater;

    @Autowired
    private DistributedLock lock;
    /**
     * Context parameter names. lock writes the key and request id under these names so later steps
     * working on the same context can read them back.
     */
    private static final String LOCK_KEY = "LOCK_KEY";
    private static final String REQUEST_ID = "REQUEST_ID";


    /**
     * On both rejection paths the caller still gets a DTO from convertTask, with a gold amount of
     * 0 and the user's current usable gold, not null. Queued commands run only after completeTask
     * returns, so they see the context as all three hooks left it.
     */
    @Override
    public NewsMissionRewardDto process(TaskContext taskContext) {
        logger.debug("进入抽象策略，起始方法，线程id:[{}],threadLocal地址:[{}]", Thread.currentThread(), taskInvokeThreadLocal.toString());
        // 判断该任务是否存在，或打开
        if (!beforeProcessing(taskContext)) {
            return convertTask(taskContext.getTaskEnum(), 0L, taskContext.getUserId());
        }
        // 完成任务，执行后续命令
        NewsMissionRewardDto missionRewardDto = completeTask(taskContext);
        logger.debug("完成任务[{}],获得奖励[{}]", taskContext.getTaskEnum().name(), JSONObject.toJSONString(missionRewardDto));
        // 执行命令队列
        afterProcessing();
        return missionRewardDto;
    }


    /**
     * 任务处理前的操作
     *
     * @param taskContext
     */
    private boolean beforeProcessing(TaskContext taskContext) {
        DailyTask dailyTask = dailyTaskMapper.selectByTaskType(taskContext.getTaskEnum().getType());
        logger.debug("获得任务:[{}]", JSONObject.toJSONString(dailyTask));
        if (dailyTask == null) {
            logger.error("[{}]任务不存在", taskContext.getTaskEnum());
            return false;
        }

        // The stored state is narrowed to a byte and mapped through TaskStateEnum.isAble. Any
        // result other than ENABLE rejects the task.
        if (TaskStateEnum.ENABLE != TaskStateEnum.isAble(dailyTask.getState().byteValue())) {
            logger.warn("[{}]任务状态为'关闭'", taskContext.getTaskEnum());
            return false;
        }
        // Later hooks read the definition from the context. For example, the daily strategy takes
        // its per-day completion limit and reward holder from it.
        taskContext.setDailyTask(dailyTask);
        return true;
    }

    /**
     * <p>
     * 执行任务，任务
     * 1. 公共的一些操作
     * 2. 给子类留有口子，做一些自定义的操作（比如判断），通过返回Message的状态来区分是否执行这个任务</>
     *
     * @param taskContext
     * @return com.zennerix.localnews.activity.dto.NewsMissionRewardDto
     */
    private NewsMissionRewardDto completeTask(TaskContext taskContext) {
        // postProcessing runs only when preProcessing succeeds. A failed Message short-circuits to
        // a zero-reward result, and processing is skipped.
        Message msg = preProcessing(taskContext);
        if (!msg.isSuccess()) {
            logger.warn("该任务[{}]已无法完成,具体原因：[{}]", taskContext.getTaskEnum().getDesc(), msg.getLastMessage());
            return convertTask(taskContext.getTaskEnum(), 0L, taskContext.getUserId());
        }
        NewsMissionRewardDto missionRewardDto = processing(taskContext);
        postProcessing(taskContext);
        return missionRewardDto;
    }

    /**
     * 任务处理前的操作
     *
     * @param taskContext
     */
    protected abstract Message preProcessing(TaskContext taskContext);

    /**
     * 任务处理中的操作
     *
     * @param taskContext
     */
    protected abstract NewsMissionRewardDto processing(TaskContext taskContext);

    /**
     * 任务处理后的操作
     *
     * @param taskContext
     */
    protected abstract void postProcessing(TaskContext taskContext);

    /**
     * <p>
     * 1. 执行命令，
     * 2. 清除线程本地变量</>
     */
    private void afterProcessing() {
        try {
            // Runs the commands that the hooks registered on this thread's TaskInvoke. The remove
            // in finally still runs if a command throws, so a reused pool thread does not carry
            // those commands into its next request.
            taskInvokeThreadLocal.get().execute();
        } finally {
            // 手动清除线程本地变量
            taskInvokeThreadLocal.remove();
            logger.debug("清除当前线程的threadLocal:[{}]", taskInvokeThreadLocal.get() == null);
        }
    }

    /**
     * The reward is stored exactly as passed; rejection paths pass 0L. The total is a live account
     * lookup, narrowed with intValue before it becomes a BigDecimal.
     */
    protected NewsMissionRewardDto convertTask(TaskEnum task, Long reward, Long userId) {
        NewsMissionRewardDto result = new NewsMissionRewardDto();
        result.setTaskName(task.getDesc());
        result.setGoldNum(reward);
        result.setTotalGold(BigDecimal.valueOf(userAccountIntegrationService.getUserUsableGold(userId).intValue()));
        return result;
    }


    /**
     * 设置推送命令
     *
     */
    protected void afterCompleteToPushMsg(TaskContext taskContext) {
        // Only registers the command on this thread's TaskInvoke. Nothing is sent until
        // afterProcessing executes the queue.
        TransferPushMsgCommand command = new TransferPushMsgCommand(taskContext, userAccountIntegrationService, pushMsgSupplyFeignService);
        taskInvokeThreadLocal.get().setCommand(command);
    }

    /**
     * Like the push command, this is only queued here and runs in afterProcessing.
     */
    protected void afterCompleteToUserEvent(TaskContext taskContext) {
        TransferUserEventCommand command =
                new TransferUserEventCommand(taskContext, userAccountIntegrationService, pushMsgSupplyFeignService);
        taskInvokeThreadLocal.get().setCommand(command);
    }

    /**
     * A key already in the context wins; if there is none, one is derived from the task type and
     * user id. When both are empty, the method reports success without locking. Each call draws a
     * fresh request id from sequenceCreater and writes both values into the context, replacing
     * earlier ones. The result is whatever DistributedLock.lock returns.
     */
    protected boolean lock(TaskContext taskContext) {
        String lockKey = (String) taskContext.getParam(LOCK_KEY);
        if (StringUtils.isEmpty(lockKey)) {
            lockKey = getLockKey(taskContext);
        }
        if (StringUtils.isEmpty(lockKey)) {
            return true;
        }
        String requestId = sequenceCreater.nextLongId().toString();
        taskContext.addParam(LOCK_KEY, lockKey);
        taskContext.addParam(REQUEST_ID, requestId);
        return lock.lock(lockKey, requestId);
    }

    /**
     * ACTIVITY_LOCK is extended with the task type, then the user id. Concurrent requests from one
     * user for one task therefore map to the same key, while other tasks or users get different
     * keys.
     */
    private String getLockKey(TaskContext param) {
        return RedisConfig.ACTIVITY_LOCK.copy()
                .appendKey(param.getTaskEnum().getType())
                .appendKey(param.getUserId()).gen();
    }

}
