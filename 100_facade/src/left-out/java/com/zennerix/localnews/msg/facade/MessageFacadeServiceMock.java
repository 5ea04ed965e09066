/*
 * Implements the message facade without storage: adding a message or a message filter only logs
 * the argument as JSON and reports success. The unread count is drawn at random on each call, so
 * successive calls for the same user need not agree. @Primary makes Spring prefer this bean over
 * other implementations of the interface.
 */
package com.zennerix.localnews.msg.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.newidea.component.tools.RandomUtils;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Primary;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;

@Component
@Primary
@RequestMapping("/facade/msg/mock")
public class MessageFacadeServiceMock implements MessageFacadeService {

    private static final Logger log = LoggerFactory.getLogger(MessageFacadeServiceMock.class);

    @Override
    public ResponseEntity<Boolean> addMsg(PushMessage pushMessage, Long userId) {
        log.info("添加用户消息：{}", JSON.toJSONString(pushMessage));
        return ResponseEntity.ok(true);
    }

    @Override
    public ResponseEntity<Map<String, Long>> getUnReadMessageNum(Long userId, String messageType) {
        HashMap<String, Long> result = Maps.newHashMap();
        // The map holds one entry keyed by the requested type, with a random count bounded by 1
        // and 10. A null messageType becomes a null key, which HashMap allows.
        result.put(messageType, RandomUtils.nextLong(1L, 10L));
        return ResponseEntity.ok(result);
    }

    @Override
    public ResponseEntity<Boolean> addMsgFilter(MessageFilterInfo info) {
        log.info("添加用户消息处理事件：{}", JSON.toJSONString(info));
        return ResponseEntity.ok(true);
    }
}
