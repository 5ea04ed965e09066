/*
 * Binds TASK_FOCUS_WECAHT to the newbie template. The inherited preProcessing refuses a second
 * completion, and processing adds nothing beyond defaultProcess, which records completion and
 * returns the reward.
 */
package com.zennerix.localnews.activity.strategy.newbieConcreteStrategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.constant.TaskEnum;

import org.springframework.stereotype.Service;

/**
 * Handles only the follow-the-official-account newbie task, through the shared default flow.
 */
@Service
public class FocusWechatTaskStrategy extends AbstractNewbieTaskStrategy {

    @Override
    public boolean support(TaskEnum taskEnum) {
        // No other TaskEnum is accepted.
        return taskEnum.equals(TaskEnum.TASK_FOCUS_WECAHT);
    }

    @Override
    protected NewsMissionRewardDto processing(TaskContext taskContext) {
        return defaultProcess(taskContext);
    }
}
