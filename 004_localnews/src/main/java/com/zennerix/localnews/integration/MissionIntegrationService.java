/*
 * Calls the remote task system to complete ordinary and sign-in tasks and unwraps the response
 * bodies. A null response becomes null, but exceptions from the client are not caught and reach
 * the caller.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.MissionFeignService;
import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.dto.SignCompleTaskDTO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 * 任务系统对接
 *
 */
@Service
public class MissionIntegrationService {

    @Autowired
    private MissionFeignService missionFeignService;

    /**
     * 完成任务
     *
     * @param userId
     * @param taskName
     * @param relationId
     * @param content
     * @return
     */
    public NewsCompleTaskDTO compleTask(Long userId, String taskName, String relationId, String content) {
        ResponseEntity<NewsCompleTaskDTO> result = missionFeignService.compleTask(userId, taskName, relationId, content);
        // Both this early return and a body-less response give null, so callers must null-check
        // the result either way.
        if (null == result) {
            return null;
        }
        return result.getBody();
    }

    public SignCompleTaskDTO signCompleTaskDTO(Long userId, String taskName, String relationId, String content) {
        // Same unwrapping as compleTask, against the sign-in task endpoint.
        ResponseEntity<SignCompleTaskDTO> result = missionFeignService.signCompleTask(userId, taskName, relationId, content);
        if (null == result) {
            return null;
        }
        return result.getBody();
    }

}
