/*
 * Declarative HTTP client: each method becomes a POST to the named service, and failed calls are
 * answered by the fallback factory. primary = false keeps it from being the preferred bean of its
 * type.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.facade.fallback.QuartzManageFallbackFactory;
import com.zennerix.localnews.user.param.InviteExpireTaskParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of the invite-expiry tasks of the "localnews-quartz" service.
 */
@FeignClient(value = "localnews-quartz", contextId = "userQuartzManageFeignService", fallbackFactory = QuartzManageFallbackFactory.class, primary = false)
public interface QuartzManageFeignService {

    /**
     * Sends the task parameters as the JSON request body.
     */
    @PostMapping("/facade/quartz/invite/task/create")
    ResponseEntity<Boolean> createInviteTask(@RequestBody InviteExpireTaskParam param);

    /**
     * jobId travels as a query parameter even though the request is a POST.
     */
    @PostMapping("/facade/quartz/invite/task/remove")
    ResponseEntity<Boolean> removeInviteTask(@RequestParam("jobId") String jobId);
}
