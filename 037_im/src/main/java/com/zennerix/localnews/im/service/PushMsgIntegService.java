/*
 * Declares a Feign client that posts a push message as the request body to the /push endpoint of
 * the localnews-msg service.
 */
package com.zennerix.localnews.im.service;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * With primary = false this bean is not marked primary, and the contextId keeps its client
 * configuration apart from other clients for the same service.
 */
@FeignClient(value = "localnews-msg", contextId = "imPushMsgIntegService", primary = false)
public interface PushMsgIntegService {

    @PostMapping("/push")
    void pushMsg(@RequestBody PushMessage pushMessage);
}
