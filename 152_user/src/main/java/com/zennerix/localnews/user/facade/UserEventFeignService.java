/*
 * Declares a Feign client for the localnews-msg service that posts a user event payload as the
 * JSON request body; the call returns nothing, and on failure UserEventFallbackFactory only logs
 * the error.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.facade.fallback.UserEventFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(
        value = "localnews-msg",
        fallbackFactory = UserEventFallbackFactory.class,
        primary = false
)
public interface UserEventFeignService {

    /**
     * 新增用户事件信息
     *
     * @param pushPayloadInfo PushPayloadInfo
     */
    @PostMapping("/facade/user/event/add")
    void addUserEvent(@RequestBody PushPayloadInfo pushPayloadInfo);
}
