/*
 * Feign client for task completion on the localnews-activity service. No fallback is declared, so
 * a failed call reaches the caller as an exception rather than as a default value.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.news.dto.NewsCompleTaskDTO;
import com.zennerix.localnews.news.dto.SignCompleTaskDTO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Task (mission) completion facade of the activity service.
 */
@FeignClient(value = "localnews-activity", contextId = "missionFeignService")
public interface MissionFeignService {

    /**
     * All four arguments go out as query parameters even though the call is a POST. Feign leaves
     * out a null relationId or content, which the required = false flags allow.
     */
    @PostMapping("facade/mission/comple")
    ResponseEntity<NewsCompleTaskDTO> compleTask(@RequestParam("userId") Long userId,
                                                 @RequestParam("taskName") String taskName,
                                                 @RequestParam(value = "relationId", required = false) String relationId,
                                                 @RequestParam(value = "content", required = false) String content);

    /**
     * Same parameters as compleTask, but posted to the sign path and returning the sign-specific
     * result type.
     */
    @PostMapping("facade/mission/sign/comple")
    ResponseEntity<SignCompleTaskDTO> signCompleTask(@RequestParam("userId") Long userId,
                                                     @RequestParam("taskName") String taskName,
                                                     @RequestParam(value = "relationId", required = false) String relationId,
                                                     @RequestParam(value = "content", required = false) String content);
}
