/*
 * Feign client that posts a user's push token report to localnews-msg; failures are routed to
 * UserTokenFallbackFactory, and the void return means the caller cannot tell whether the token was
 * stored.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.UserTokenParam;
import com.zennerix.localnews.msg.facade.fallback.UserTokenFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 用户推送token上报 (served by UserTokenFacadeController, /facade/msg/user/token/add).
 */
@FeignClient(value = "localnews-msg", contextId = "msgUserTokenFacadeService", fallbackFactory = UserTokenFallbackFactory.class, primary = false)
public interface UserTokenFacadeService {

    @PostMapping("/facade/msg/user/token/add")
    void addToken(@RequestBody UserTokenParam userTokenParam);
}
