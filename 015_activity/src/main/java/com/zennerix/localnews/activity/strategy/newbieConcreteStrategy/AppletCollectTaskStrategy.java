/*
 * Newbie-task strategy that handles only TASK_COLLECT_APPLET_MINI and settles it through the base
 * class's defaultProcess, passing the task context on unchanged.
 */
package com.zennerix.localnews.activity.strategy.newbieConcreteStrategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.constant.TaskEnum;

import org.springframework.stereotype.Service;

@Service
public class AppletCollectTaskStrategy extends AbstractNewbieTaskStrategy {

    @Override
    public boolean support(TaskEnum taskEnum) {
        // The receiver is taskEnum, so a null argument throws here rather than returning false.
        return taskEnum.equals(TaskEnum.TASK_COLLECT_APPLET_MINI);
    }

    @Override
    protected NewsMissionRewardDto processing(TaskContext taskContext) {
        return defaultProcess(taskContext);
    }
}
