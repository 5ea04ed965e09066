/*
 * Logs a finished task and reports it to the shared mission integration service under the task's
 * enum name. asyncCompleteTask does the same on Spring's async executor.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.enums.TaskEnum;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Reports completed tasks to the activity (mission) service through its task facade.
 */
@Service("userMissionIntegrationService")
public class MissionIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(MissionIntegrationService.class);

    @Resource
    private com.zennerix.localnews.integration.MissionIntegrationService missionIntegrationService;

    @Async
    public void asyncCompleteTask(Long userId, TaskEnum task, String relationId) {
        completeTask(userId, task, relationId);
    }

    public void completeTask(Long userId, TaskEnum task, String relationId) {
        log.info("用户[{}]完成任务[{}]，关联id：{}", userId, task, relationId);
        // The last argument is always null.
        missionIntegrationService.compleTask(userId, task.name(), relationId, null);
    }
}
