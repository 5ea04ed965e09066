/*
 * Completes one-time novice tasks. It finds the user's record for the task type and either inserts
 * it as done or switches it to done, then queues a gold-transfer command on the thread-local
 * invocation and pushes a message. A record already in state 1 returns 0 before any payout, so a
 * repeat call pays nothing.
 */
package com.zennerix.localnews.activity.strategy;

import com.zennerix.localnews.activity.command.TransferAddGoldCommand;
import com.zennerix.localnews.activity.common.constant.TaskTypeEnum;
import com.zennerix.localnews.activity.domain.NoviceTaskRecordMapper;
import com.zennerix.localnews.activity.vo.DailyTask;
import com.zennerix.localnews.activity.vo.NoviceTaskRecord;
import com.zennerix.localnews.common.constant.TaskEnum;
import com.zennerix.localnews.param.AccountGoldParam;
import com.gexin.fastjson.JSON;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NewBiewTaskStrategy extends AbstractTaskStrategy {

    @Autowired
    private NoviceTaskRecordMapper noviceTaskRecordMapper;

    @Override
    public boolean support(TaskTypeEnum taskTypeEnum) {
        return taskTypeEnum.equals(TaskTypeEnum.NOVICE);
    }

    @Override
    public Long completeTask(DailyTask dailyTask, Long userId, TaskEnum taskEnum, String relationId, String content) {
        // The lookup is by task type and user, while a new record stores the task's id.
        NoviceTaskRecord noviceTaskRecord = noviceTaskRecordMapper.findSelectiveByTaskType(taskEnum.getType(), userId);
        if (noviceTaskRecord == null) {
            // The new record is created already in state 1, so the insert both records and
            // completes the task.
            noviceTaskRecord = createNoviceTask(dailyTask.getId(), userId);
            // 添加新手任务记录
            logger.info("完成新手任务,任务信息为:{}", JSON.toJSONString(noviceTaskRecord));
            noviceTaskRecordMapper.insertSelective(noviceTaskRecord);
        } else {
            // 任务已经完成
            if (noviceTaskRecord.getState().byteValue() == 1) {
                return 0L;
            }
            // An existing record in any state other than 1 is marked done and updated in place.
            noviceTaskRecord.setState((byte) 1);
            // 更新新手任务为完成
            logger.info("更新新手任务为完成,任务信息为:{}", JSON.toJSONString(noviceTaskRecord));
            noviceTaskRecordMapper.updateByPrimaryKeySelective(noviceTaskRecord);
        }
        // 完成任务,金币+
        logger.info("添加用户[{}]账户的金币和流水,金币[{}], 建立关系的id：[{}]", userId, dailyTask.getReward().intValue(), relationId);
        // The record id is passed so it can serve as the relation id when relationId is null.
        afterCompleteToAddGold(dailyTask.getReward().intValue(), userId, taskEnum, relationId, noviceTaskRecord.getId(), content);
        // 完成任务,push
        afterCompleteToPushMsg(dailyTask, userId);

        // Unlike daily tasks, no completion counter or daily gold cap is applied here.
        return dailyTask.getReward().longValue();
    }

    // 完成任务后加金币
    private void afterCompleteToAddGold(int reward, Long userId, TaskEnum taskEnum, String relationId, Long taskRecordId, String content) {
        // Falls back to taskRecordId when relationId is null; a non-null relationId must parse as
        // a long.
        AccountGoldParam param = AccountGoldParam.buildAccountGoldParam(userId, reward, relationId == null ? taskRecordId : Long.valueOf(relationId), taskEnum.name(), content);
        TransferAddGoldCommand transferAddGoldCommand = TransferAddGoldCommand.buildTransferAddGoldCommand(param);
        taskInvokeThreadLocal.get().setCommand(transferAddGoldCommand);
    }

    /**
     * The creation and update times share one timestamp, and the id is left unset.
     */
    private NoviceTaskRecord createNoviceTask(Long taskId, Long userId) {
        NoviceTaskRecord noviceTaskRecord = new NoviceTaskRecord();
        noviceTaskRecord.setState((byte) 1);
        noviceTaskRecord.setTaskId(taskId);
        noviceTaskRecord.setUserId(userId);
        Date now = new Date();
        noviceTaskRecord.setCreateTime(now);
        noviceTaskRecord.setUpdateTime(now);
        return noviceTaskRecord;
    }
}
