/*
 * Posts to the localnews-quartz service, and QuartzManageFallbackFactory handles failed calls.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.QuartzManageFallbackFactory;
import com.zennerix.localnews.param.HelpRemindParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Scheduled task management of the quartz service.
 */
@FeignClient(value = "localnews-quartz", contextId = "quartzManageFeignService", fallbackFactory = QuartzManageFallbackFactory.class)
public interface QuartzManageFeignService {

    @PostMapping("facade/quartz/helpRemind/create")
    ResponseEntity<String> createHelpRemindTask(@RequestBody HelpRemindParam param);

    @PostMapping("facade/quartz/helpRemind/remove")
    ResponseEntity<String> removeHelpRemindTask();
}
