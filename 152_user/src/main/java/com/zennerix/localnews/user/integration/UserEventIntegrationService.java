/*
 * Passes user event payloads straight to UserEventFeignService for posting to the message service;
 * there is no return value, and the fallback only logs a failed post.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.user.facade.UserEventFeignService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UserEventIntegrationService {

    @Resource
    private UserEventFeignService userEventFeignService;

    /**
     * 新增用户事件信息
     *
     * @param pushPayloadInfo PushPayloadInfo
     */
    public void addUserEvent(PushPayloadInfo pushPayloadInfo) {
        userEventFeignService.addUserEvent(pushPayloadInfo);
    }
}
