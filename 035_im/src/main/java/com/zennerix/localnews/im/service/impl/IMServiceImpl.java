/*
 * Hands out per-user IM tokens cached in Redis, sends one message from a sender to many users, and
 * pushes a daily summary of private-chat activity to a group. getToken reads the token from a
 * Redis hash and only on a miss loads the cached user and asks IMSDKAdapter for a new token.
 * sendMessage has BatchMessageContext validate and build the message body, then wraps it in an
 * io.rong PrivateMessage for the adapter to send. The class keeps no mutable state of its own, so
 * its methods can be called in any order.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.localnews.im.batchmessage.BatchMessageContext;
import com.zennerix.localnews.im.config.IMProperties;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.domain.ChatMessageMapper;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.integration.MsgIntegrationService;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ClearMessageParam;
import com.zennerix.localnews.im.param.RongCloudParam;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.localnews.im.vo.IMMessageBean;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.BaseMessage;
import io.rong.models.message.PrivateMessage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 即时通讯：融云token、用户信息同步、批量私聊、私聊情况钉钉监控
 */
@Service("imService")
public class IMServiceImpl implements IMService {

    private static final Logger log = LoggerFactory.getLogger(IMServiceImpl.class);

    private final IMSDKAdapter imsdkAdapter;
    private final RedisHashMapAdapter redisHashMapAdapter;
    private final UserIntegrationService userIntegrationService;
    private final MsgIntegrationService msgIntegrationService;
    private final ChatMessageMapper chatMessageMapper;
    private final BatchMessageContext batchMessageContext;
    private final IMProperties imProperties;

    public IMServiceImpl(IMSDKAdapter imsdkAdapter, RedisHashMapAdapter redisHashMapAdapter,
                         UserIntegrationService userIntegrationService, MsgIntegrationService msgIntegrationService,
                         ChatMessageMapper chatMessageMapper, BatchMessageContext batchMessageContext,
                         IMProperties imProperties) {
        this.imsdkAdapter = imsdkAdapter;
        this.redisHashMapAdapter = redisHashMapAdapter;
        this.userIntegrationService = userIntegrationService;
        this.msgIntegrationService = msgIntegrationService;
        this.chatMessageMapper = chatMessageMapper;
        this.batchMessageContext = batchMessageContext;
        this.imProperties = imProperties;
    }

    /**
     * Spreads tokens over ten hash keys by the last decimal digit of the id, with the full id as
     * the field: userId 1234 uses suffix 4 and field "1234". A negative id gives a negative
     * remainder, such as -7, and a null id fails when unboxed.
     */
    private KeyGenerator buildTokenKey(Long userId) {
        return ImRedisKey.TOKEN.copy().appendKey(userId % 10);
    }

    @Override
    public String getToken(Long userId) {
        // On a cache miss with no user, or a user with an empty nickname or head image, this
        // returns "" without calling the SDK and caches nothing. A non-blank SDK token is stored
        // before returning. A blank or null one is returned as it is and not cached, so the next
        // call asks the SDK again.
        KeyGenerator key = buildTokenKey(userId);
        String token = redisHashMapAdapter.get(key, userId.toString(), String.class);
        if (null == token) {
            UserBean user = userIntegrationService.selectUserFromCache(userId);
            if (null == user || StringUtils.isEmpty(user.getNickname()) || StringUtils.isEmpty(user.getHeadImg())) {
                return "";
            }
            token = imsdkAdapter.token(user);
            if (StringUtils.isNotBlank(token)) {
                redisHashMapAdapter.put(key, userId.toString(), token);
            }
        }
        return token;
    }

    @Override
    public void write(RongCloudParam param) {
        throw new UnsupportedOperationException("IMService.write is not implemented in this build");
    }

    @Override
    public void remove(ClearMessageParam clearMessageParam) {
        chatMessageMapper.remove(clearMessageParam);
    }

    @Override
    public void countAndPush() {
        int monitorNum = imProperties.getMonitorNum();
        // The window runs from today's midnight to triggerHour on the same day: triggerHour 9
        // counts from 00:00 to 09:00. monitorNum is passed to the query as the threshold for the
        // user list.
        Date startTime = DateUtils.clearTimePart(new Date());
        Date endTime = DateUtils.setField(startTime, Calendar.HOUR_OF_DAY, imProperties.getTriggerHour());
        int total = chatMessageMapper.sendUserCount(startTime, endTime);
        List<Long> monitorUserIds = chatMessageMapper.queryMonitorUserIds(startTime, endTime, monitorNum);

        // The summary is a heading with the formatted end time, the participant count, then one
        // "[id]" line per monitored user, or "[无]" when the list is empty.
        StringBuilder content = new StringBuilder();
        content.append(DateUtils.formatDateTime(endTime)).append("私聊情况汇总=======\n");
        content.append("0点至").append(imProperties.getTriggerHour()).append("参与私聊人数：[").append(total).append("]\n");
        content.append("0点至").append(imProperties.getTriggerHour()).append("参与私聊数量超过").append(monitorNum).append("次以上的用户：\n");
        if (monitorUserIds.size() > 0) {
            for (Long userId : monitorUserIds) {
                content.append("[").append(userId).append("]\n");
            }
        } else {
            content.append("[无]\n");
        }
        msgIntegrationService.pushIMGroup(content.toString());
    }

    @Override
    public void sendWelcomeMsg(Long targetUserId) {
        throw new UnsupportedOperationException("IMService.sendWelcomeMsg is not implemented in this build");
    }

    @Override
    public Message sendMessage(BatchMessageParam param) {
        // Any failure from building the base parameters is returned unchanged before anything is
        // sent. A successful build that put no BaseMessage under BASE_PARAM_KEY still fails, with
        // "消息内容构建失败".
        Message message = batchMessageContext.getBaseParam(param);
        if (!message.isSuccess()) {
            return message;
        }
        BaseMessage baseMessage = message.getParam(BatchMessageContext.BASE_PARAM_KEY);
        if (null == baseMessage) {
            return Message.build(false, "消息内容构建失败");
        }
        // Receiver ids go out as strings, [101, 102] becoming ["101", "102"], and the object name
        // comes from the body's own type.
        String[] targetIds = param.getToUserId().stream().map(String::valueOf).toArray(String[]::new);
        PrivateMessage privateMessage = new PrivateMessage()
                .setSenderId(String.valueOf(param.getFromUserId()))
                .setTargetId(targetIds)
                .setObjectName(baseMessage.getType())
                .setContent(baseMessage);
        return imsdkAdapter.batchSendPersonalMessage(privateMessage);
    }

    @Override
    public void dealBatchUnReplyNum(List<IMMessageBean> param) {
        throw new UnsupportedOperationException("IMService.dealBatchUnReplyNum is not implemented in this build");
    }

    @Override
    public void updateUser(Long userId) {
        // The user from selectUserFromCache is handed to the adapter without any check.
        imsdkAdapter.update(userIntegrationService.selectUserFromCache(userId));
    }
}
