/*
 * Implements the user event interface by writing each payload to the log as JSON, so no event is
 * stored or forwarded. Spring prefers it through @Primary, and it is mapped under
 * /facade/user/event/mock.
 */
package com.zennerix.localnews.msg.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 用户通知事件
 */
@Component
@Primary
@RequestMapping("/facade/user/event/mock")
public class UserEventFacadeServiceMock implements UserEventFacadeService {
    private static final Logger log = LoggerFactory.getLogger(UserEventFacadeServiceMock.class);

    @Override
    public void add(PushPayloadInfo payloadInfo) {
        log.info("添加用户事件，事件内容：{}", JSON.toJSONString(payloadInfo));
    }
}
