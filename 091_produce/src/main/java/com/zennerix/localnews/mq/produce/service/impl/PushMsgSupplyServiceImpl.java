/*
 * Sends push notifications by publishing PushMessage bodies to Aliyun MQ under the PUSH,
 * PUSH_GROUP or PUSH_ALL tag. When a message is marked persistent, each recipient also gets a row
 * in the message table and a red-point flag in Redis keyed by user id. Group pushes are
 * deduplicated and then either fanned out through pushMsg or sent as one group message, depending
 * on recipient count. Broadcasts to all users are published only and never stored.
 */
package com.zennerix.localnews.mq.produce.service.impl;

import com.zennerix.localnews.mq.common.constant.AliMqMsgTagEnum;
import com.zennerix.localnews.mq.common.constant.MessageBehaviorEnum;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.RedisConfig;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.util.BatchHelper;
import com.zennerix.localnews.mq.produce.domain.MessageMapper;
import com.zennerix.localnews.mq.produce.model.vo.Message;
import com.zennerix.localnews.mq.produce.service.AliMqService;
import com.zennerix.localnews.mq.produce.service.PushMsgSupplyService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 用户推送消息的接口
 */
@Service("pushMsgSupplyServiceV2")
public class PushMsgSupplyServiceImpl implements PushMsgSupplyService {
    private static final Logger logger = LoggerFactory.getLogger(PushMsgSupplyServiceImpl.class);
    
    @Resource
    private AliMqService aliMqService;

    @Resource
    private MessageMapper messageMapper;
    @Resource
    private RedisStringAdapter redisStringAdapter;

    @Override
    public void pushMsg(PushMessage message) {
        // The push is published before anything is persisted, so a later failure while saving does
        // not withdraw the notification already sent.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH, message));
        if (message.isPersistence()) {
            Message msg = new Message();
            msg.setTitle(message.getTitle());
            msg.setContent(message.getContent());
            // payloadInfo must be non-null here, since getExtend and getType are called on it
            // without a check.
            Map<String, Object> extend = message.getPayloadInfo().getExtend();
            int type = message.getPayloadInfo().getType();
            // linkParam is filled only for types whose behavior is JUMP and whose extend map is
            // non-empty. On a JSON error the error is logged and the row is saved without a link.
            if (PushMessageEnum.getMessageBehaviorByType(type) == MessageBehaviorEnum.JUMP) {
                if (extend != null && extend.size() > 0) {
                    try {
                        msg.setLinkParam(new ObjectMapper().writeValueAsString(extend));
                    } catch (JsonProcessingException e) {
                        logger.error("PUSH-MSG-JSON-ERR", e);
                    }
                }
            }
            // userId must be a numeric string, or parseLong throws after the MQ message has
            // already gone out.
            msg.setUserId(Long.parseLong(message.getUserId()));
            // The int type is stored as its decimal text, for example 3 becomes "3".
            msg.setMsgType(type + "");
            saveMsg(msg);
        }
    }

    @Override
    @Async
    public void pushGroupMsg(List<String> userIds, PushMessage message) {
        // Drops null and empty ids only; strings made of spaces pass through.
        userIds = userIds.stream().filter(
                id -> !StringUtils.isEmpty(id)).collect(Collectors.toList());

        // The HashSet removes duplicate ids and does not keep the input order.
        Set<String> userIdSet = new HashSet<>(userIds);
        // The cutoff is 50 distinct ids. With 49, each user gets a separate PUSH message and, if
        // persistent, a row via pushMsg; with 50, one PUSH_GROUP message carries all ids.
        if (userIdSet.size() < 50) {
            for (String userId : userIdSet) {
                // The same PushMessage instance is reused, so after the loop its userId holds
                // whichever id came last.
                message.setUserId(userId);
                pushMsg(message);
            }
        } else {
            message.setUserIds(new ArrayList<>(userIdSet));
            aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH_GROUP, message));
            if (message.isPersistence()) {
                Message msg = new Message();
                msg.setTitle(message.getTitle());
                msg.setContent(message.getContent());
                Map<String, Object> extend = message.getPayloadInfo().getExtend();
                int type = message.getPayloadInfo().getType();
                if (PushMessageEnum.getMessageBehaviorByType(type) == MessageBehaviorEnum.JUMP) {
                    if (extend != null && extend.size() > 0) {
                        try {
                            msg.setLinkParam(new ObjectMapper().writeValueAsString(extend));
                        } catch (JsonProcessingException e) {
                            logger.error("PUSH-MSG-JSON-ERR", e);
                        }
                    }
                }
                msg.setMsgType(type + "");
                // Here the user id is set on each row copy inside batchSaveMessage, instead of on
                // msg itself.
                batchSaveMessage(userIdSet, msg);
            }
        }
    }

    private int saveMsg(Message msg) {
        int result = messageMapper.insertSelective(msg);
        // The red-point flag is keyed by the saved row's userId and set to true, with no expiry
        // passed.
        KeyGenerator redPointKey = RedisConfig.MSG_RED_POINT.copy().appendKey(msg.getUserId());
        redisStringAdapter.set(redPointKey, true);
        return result;
    }

    @Override
    public void pushMsgToAll(String title, String content, PushPayloadInfo payloadInfo) {
        // 群推消息暂不记录
        PushMessage message = PushMessage.build(title, content).setPayloadInfo(payloadInfo)
                .setMute(true).syncPayloadInfo();
        // No userId or userIds is set, unlike the other two paths.
        aliMqService.send(aliMqService.createMessage(AliMqMsgTagEnum.PUSH_ALL, message));
    }

    private void batchSaveMessage(Set<String> userIds, Message message) {
        List<Message> messageList = new ArrayList<>();
        for (String userId : userIds) {
            Message msg = new Message();
            // Each user gets a separate row object that copies title, content, type and linkParam
            // from the template. userId is then overwritten on the copy.
            BeanUtils.copyProperties(message, msg);
            // A non-numeric id makes Long.valueOf throw while the list is being built, before any
            // row is inserted.
            msg.setUserId(Long.valueOf(userId));
            messageList.add(msg);
        }
        // The instance is not kept. invoke is the per-row action handed to BatchHelper: it inserts
        // through the helper's mapper and sets the same red-point flag that saveMsg sets.
        new BatchHelper<MessageMapper, Message>(MessageMapper.class, messageList) {
            @Override
            protected int invoke(Message element) {
                int result = mapper.insertSelective(element);
                KeyGenerator redPointKey = RedisConfig.MSG_RED_POINT.copy().appendKey(element.getUserId());
                redisStringAdapter.set(redPointKey, true);
                return result;
            }
        };

    }
}
