/*
 * Declares a Feign client that posts a user event to localnews-msg at /facade/user/event/add.
 * Failures go to UserEventFallbackFactory, which only logs the payload.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.facade.fallback.UserEventFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "5-94 [内部]用户事件定义")
@FeignClient(value = "localnews-msg", fallbackFactory
        = UserEventFallbackFactory.class, primary = false)
@RequestMapping("/facade/user/event")
public interface UserEventFacadeService {


    /**
     * The payload's extension data is expected to carry userId, and nothing in this client checks
     * that it does.
     */
    @PostMapping("add")
    @ApiOperation("5-94-1 添加用户事件，扩展信息中必须包含userId")
    void add(@RequestBody PushPayloadInfo pushPayloadInfo);
}
