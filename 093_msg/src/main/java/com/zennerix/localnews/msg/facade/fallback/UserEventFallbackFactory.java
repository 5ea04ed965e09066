/*
 * Builds the UserEventFacadeService used when posting a user event fails. The anonymous
 * implementation from create closes over the cause. Its add logs the event as JSON, then logs the
 * cause with its stack trace, and returns without an error, so the caller carries on.
 */
package com.zennerix.localnews.msg.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.facade.UserEventFacadeService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UserEventFallbackFactory implements FallbackFactory<UserEventFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(UserEventFallbackFactory.class);


    @Override
    public UserEventFacadeService create(Throwable cause) {
        return new UserEventFacadeService() {
            @Override
            public void add(PushPayloadInfo pushPayloadInfo) {
                log.error("调用消息服务失败，用户事件内容为：{}", JSON.toJSONString(pushPayloadInfo));
                log.error(cause.getMessage(), cause);
            }
        };
    }
}
