/*
 * Binds TASK_IMPROVE_INFO to the newbie template, so a user is paid once: preProcessing blocks
 * repeats and processing records completion through defaultProcess.
 */
package com.zennerix.localnews.activity.strategy.newbieConcreteStrategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.constant.TaskEnum;

import org.springframework.stereotype.Service;

/**
 * Handles only the profile-completion newbie task, through the shared default flow.
 */
@Service
public class ImproveInfoTaskStrategy extends AbstractNewbieTaskStrategy {

    @Override
    public boolean support(TaskEnum taskEnum) {
        // Matching is by enum equality, so only TASK_IMPROVE_INFO reaches this class.
        return taskEnum.equals(TaskEnum.TASK_IMPROVE_INFO);
    }

    @Override
    protected NewsMissionRewardDto processing(TaskContext taskContext) {
        return defaultProcess(taskContext);
    }
}
