/*
 * Newbie-task strategy for TASK_FIRST_POST_INTIVATION that turns off the push and
 * persisted-message flags on the context before handing it to defaultProcess.
 */
package com.zennerix.localnews.activity.strategy.newbieConcreteStrategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.constant.TaskEnum;

import org.springframework.stereotype.Service;

@Service
public class PostFirstIntivationStrategy extends AbstractNewbieTaskStrategy {

    @Override
    public boolean support(TaskEnum taskEnum) {
        return taskEnum.equals(TaskEnum.TASK_FIRST_POST_INTIVATION);
    }

    @Override
    protected NewsMissionRewardDto processing(TaskContext taskContext) {
        // Both flags are cleared before defaultProcess runs, so it sees them off for this task,
        // while the other newbie strategies here pass the context on as given.
        taskContext.setPushMsg(false);
        taskContext.setPersistenceMsg(false);
        return defaultProcess(taskContext);
    }
}
