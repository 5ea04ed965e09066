package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.admin.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.admin.facade.MissionFeignService;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * Wraps the mission client's task-completion call.
 */
@Service
public class MissionIntegrationService {

    @Resource
    private MissionFeignService missionFeignService;

    /**
     * Returns null when the client gives no response, and otherwise the body, which may itself be
     * null.
     */
    public NewsCompleTaskDTO compleTask(Long userId, String taskName, String relationId) {
        ResponseEntity<NewsCompleTaskDTO> result = missionFeignService.compleTask(userId, taskName, relationId);
        if (null == result) {
            return null;
        }
        return result.getBody();
    }
}
