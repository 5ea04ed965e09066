package com.zennerix.localnews.activity.strategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;
import com.zennerix.localnews.common.constant.TaskEnum;

/**
 * 抽象任务策略
 */
public interface TaskStrategy {
    /**
     * 任务完成后，给予的反馈
     *
     * @return com.zennerix.localnews.activity.dto.NewsMissionRewardDto
     */
    NewsMissionRewardDto process(TaskContext param);


    /**
     * 判断该策略是否支持当前的任务
     *
     * @param taskEnum
     * @return boolean
     */
    boolean support(TaskEnum taskEnum);
}
