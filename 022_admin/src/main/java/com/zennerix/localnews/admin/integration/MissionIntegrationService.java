/*
 * Asks the mission service, through Feign, to mark a task as completed for a user and returns the
 * body of the response. The fourth Feign argument is always sent as null.
 */
package com.zennerix.localnews.admin.integration;

import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.facade.MissionFeignService;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service("adminMissionIntegrationService")
public class MissionIntegrationService {

    @Resource
    private MissionFeignService missionFeignService;

    public NewsCompleTaskDTO compleTask(Long userId, String taskName, String relationId) {
        ResponseEntity<NewsCompleTaskDTO> result = missionFeignService.compleTask(userId, taskName, relationId, null);
        // Only a null response is handled here. Exceptions thrown by the call are not caught and
        // reach the caller.
        if (null == result) {
            return null;
        }
        return result.getBody();
    }
}
