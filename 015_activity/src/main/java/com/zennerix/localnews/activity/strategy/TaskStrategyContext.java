/*
 * Holds every TaskStrategy bean and hands a task context to the first one whose support accepts
 * the context's TaskEnum, returning that strategy's reward result.
 */
package com.zennerix.localnews.activity.strategy;

import com.zennerix.localnews.activity.dto.NewsMissionRewardDto;
import com.zennerix.localnews.activity.param.TaskContext;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 根据任务选择对应的任务处理策略
 */
@Component
public class TaskStrategyContext {

    private static final Logger logger = LoggerFactory.getLogger(TaskStrategyContext.class);

    /**
     * List order decides ties: if two strategies support one task, only the earlier one runs.
     */
    private final List<TaskStrategy> strategies;

    public TaskStrategyContext(List<TaskStrategy> strategies) {
        this.strategies = strategies;
    }

    /**
     * 交给支持该任务的策略处理；没有策略支持的任务不发放奖励
     */
    public NewsMissionRewardDto chooseStrategy(TaskContext taskContext) {
        for (TaskStrategy strategy : strategies) {
            if (strategy.support(taskContext.getTaskEnum())) {
                return strategy.process(taskContext);
            }
        }
        logger.warn("任务[{}]没有对应的处理策略", taskContext.getTaskEnum());
        // The fallback keeps the task's description as its name and pays 0 gold.
        NewsMissionRewardDto result = new NewsMissionRewardDto();
        result.setTaskName(taskContext.getTaskEnum().getDesc());
        result.setGoldNum(0L);
        return result;
    }
}
