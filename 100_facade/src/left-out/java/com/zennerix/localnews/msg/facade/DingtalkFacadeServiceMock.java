/*
 * Implements the DingTalk push interface by only logging each message as JSON through fastjson, so
 * nothing is sent. @Primary makes Spring inject this bean ahead of other implementations.
 */
package com.zennerix.localnews.msg.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.param.DingtalkMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class DingtalkFacadeServiceMock implements DingtalkFacadeService {

    private static final Logger log = LoggerFactory.getLogger(DingtalkFacadeServiceMock.class);

    @Override
    public void pushDingtalk(DingtalkMessage message) {
        log.info("触发钉钉推送，推送内容为：{}", JSON.toJSONString(message));
    }
}
