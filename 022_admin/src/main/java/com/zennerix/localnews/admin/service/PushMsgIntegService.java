/*
 * Spring Cloud OpenFeign client that sends POST requests to the service registered as
 * "localnews-msg", for an immediate push, a timed push and removal of a timed push.
 */
package com.zennerix.localnews.admin.service;

import com.zennerix.localnews.admin.param.PushMsgBuildParam;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("localnews-msg")
public interface PushMsgIntegService {

    @PostMapping("/push")
    void pushMsg(@RequestBody PushMessage message);

    @PostMapping("/push/timingPush")
    void timingPush(@RequestBody PushMsgBuildParam pushMsgBuildParam);

    /**
     * The id travels as the "messageId" request parameter rather than in the body.
     */
    @PostMapping("/push/removeTimingPush")
    void removeTimingPush(@RequestParam("messageId")Long messageId);
}
