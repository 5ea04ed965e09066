/*
 * Routes a group push to the IPushDistributeStrategy registered for its receiver rule. Strategies
 * are indexed once at construction by support(), and a later bean replaces an earlier one for the
 * same rule.
 */
package com.zennerix.localnews.msg.service;

import com.zennerix.localnews.mq.common.constant.PushReceiverRuleEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.strategy.IPushDistributeStrategy;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Hands a group push message to the distribute strategy of its receiver rule.
 */
@Service
public class PushMessageDispatcher {

    private static final Logger log = LoggerFactory.getLogger(PushMessageDispatcher.class);

    private final Map<PushReceiverRuleEnum, IPushDistributeStrategy> strategies = new EnumMap<>(PushReceiverRuleEnum.class);

    public PushMessageDispatcher(List<IPushDistributeStrategy> strategyList) {
        strategyList.forEach(strategy -> strategies.put(strategy.support(), strategy));
    }

    public void push(PushMessage message) {
        // A missing scope, a missing rule or an unregistered rule all end in the same error log,
        // and the message is dropped without any push.
        PushReceiverRuleEnum rule = null == message.getPushReceiveScope() ? null : message.getPushReceiveScope().getPushReceiverRule();
        IPushDistributeStrategy strategy = null == rule ? null : strategies.get(rule);
        if (null == strategy) {
            log.error("消息[{}]的推送规则[{}]没有对应的分发策略", message.getMsgId(), rule);
            return;
        }
        strategy.send(message);
    }
}
