/*
 * Runs a newbie task in three steps that share one TaskContext. preProcessing loads the user's
 * record for the task type and rejects a finished one; defaultProcess marks the record done and
 * asks for gold; postProcessing queues the gold transfer and the completion message. The record
 * travels between steps under the noviceTaskRecord param, so processing must follow preProcessing
 * on the same context.
 */
package com.zennerix.localnews.activity.strategy.newbieConcreteStrategy;

import com.zennerix.localnews.activity.command.TransferAddGoldCommand;
import com.zennerix.localnews.activity.domain.NoviceTaskRecordMapper;
import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.activity.strategy.AbstractTaskStrategy;
import com.zennerix.localnews.activity.vo.NoviceTaskRecord;
import com.zennerix.localnews.param.AccountGoldParam;
import com.zennerix.localnews.user.vo.DailyTask;
import com.zennerix.newidea.component.vo.Message;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 新手任务抽象策略：每个新手任务每个用户只能完成一次
 */
public abstract class AbstractNewbieTaskStrategy extends AbstractTaskStrategy {

    private static final String NOVICE_TASK_RECORD = "noviceTaskRecord";

    @Autowired
    protected NoviceTaskRecordMapper noviceTaskRecordMapper;

    /**
     * 已完成的新手任务不能再完成；默认完成后推送并保存消息，子类可在 processing 中关闭
     */
    @Override
    protected Message preProcessing(TaskContext taskContext) {
        NoviceTaskRecord record = noviceTaskRecordMapper.findSelectiveByTaskType(taskContext.getTaskEnum().getType(),
                taskContext.getUserId());
        // Only state 1 blocks; no record, a null state or any other state lets the task run.
        if (record != null && record.getState() != null && record.getState() == 1) {
            return Message.build(false, "新手任务已完成");
        }
        // The record is stored even when null, so defaultProcess knows whether to insert or
        // update.
        taskContext.addParam(NOVICE_TASK_RECORD, record);
        taskContext.setPushMsg(true);
        taskContext.setPersistenceMsg(true);
        return Message.build(true);
    }

    /**
     * 保存新手任务完成记录，标记需要加金币
     */
    protected NewsMissionRewardDto defaultProcess(TaskContext taskContext) {
        DailyTask dailyTask = taskContext.getDailyTask();
        NoviceTaskRecord record = taskContext.getParam(NOVICE_TASK_RECORD);
        Date now = new Date();
        // A first completion inserts a new row in state 1; an earlier unfinished row is updated to
        // 1 instead, leaving one row per user and task.
        if (record == null) {
            record = new NoviceTaskRecord();
            record.setTaskId(dailyTask.getId());
            record.setUserId(taskContext.getUserId());
            record.setState((byte) 1);
            record.setCreateTime(now);
            record.setUpdateTime(now);
            noviceTaskRecordMapper.insertSelective(record);
        } else {
            record.setState((byte) 1);
            record.setUpdateTime(now);
            noviceTaskRecordMapper.updateByPrimaryKeySelective(record);
        }
        // Stored again so postProcessing gets this object, including a newly inserted one, whose
        // id is used as the relation when no relationId is given.
        taskContext.addParam(NOVICE_TASK_RECORD, record);
        taskContext.setAddGold(true);
        // A null reward is returned as 0 gold.
        long reward = dailyTask.getReward() == null ? 0L : dailyTask.getReward().longValue();
        return convertTask(taskContext.getTaskEnum(), reward, taskContext.getUserId());
    }

    @Override
    protected void postProcessing(TaskContext taskContext) {
        if (taskContext.getAddGold()) {
            NoviceTaskRecord record = taskContext.getParam(NOVICE_TASK_RECORD);
            // A relationId, when present, must be numeric, since Long.valueOf throws on text such
            // as "abc".
            AccountGoldParam param = AccountGoldParam.buildAccountGoldParam(taskContext.getUserId(),
                    taskContext.getDailyTask().getReward().intValue(),
                    taskContext.getRelationId() == null ? record.getId() : Long.valueOf(taskContext.getRelationId()),
                    taskContext.getTaskEnum().name(),
                    taskContext.getContent());
            // The transfer is only handed to the current invocation's thread-local holder here; it
            // is not run in this method.
            taskInvokeThreadLocal.get().setCommand(TransferAddGoldCommand.buildTransferAddGoldCommand(param));
        }
        if (taskContext.getPushMsg() || taskContext.getPersistenceMsg()) {
            afterCompleteToPushMsg(taskContext);
        }
    }
}
