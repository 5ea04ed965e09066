/*
 * Delivers one PushMessage to every stored push token of its single target user. push validates
 * the user id, skips messages of a cancelled persistent group, loads the user's tokens and hands
 * each one to the platform matched by token type. Every outcome goes through callback: a platform
 * reply, a missing platform or an exception. callback is the one place that drops expired tokens
 * and, for persistent group messages, adds one success or failure to the group's per-platform
 * counter.
 */
package com.zennerix.localnews.msg.push;

import com.zennerix.localnews.mq.common.constant.PlatformTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.platform.IPushPlatform;
import com.zennerix.localnews.msg.service.MessageGroupCounterService;
import com.zennerix.localnews.msg.service.MessageGroupService;
import com.zennerix.localnews.msg.service.UserTokenService;
import com.zennerix.localnews.msg.vo.MsgGroupPushCounterBean;
import com.zennerix.localnews.msg.vo.MsgUserTokenBean;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Pushes a message to the one user it is assigned to: every push token of the user is sent
 * through the platform its type names. A cancelled (black-listed) group message is not sent;
 * results of a persistent group message are counted per platform, and expired tokens are removed.
 */
@Component
public class PushExecutor {

    private static final Logger log = LoggerFactory.getLogger(PushExecutor.class);

    /**
     * Filled once in the constructor from every IPushPlatform bean, keyed by getType(); if two
     * beans report the same type, the later one in the list replaces the earlier.
     */
    private final Map<PlatformTypeEnum, IPushPlatform> platforms = new EnumMap<>(PlatformTypeEnum.class);

    private final UserTokenService userTokenService;

    private final MessageGroupService messageGroupService;

    private final MessageGroupCounterService messageGroupCounterService;

    public PushExecutor(List<IPushPlatform> platformList,
                        UserTokenService userTokenService,
                        @Lazy MessageGroupService messageGroupService,
                        MessageGroupCounterService messageGroupCounterService) {
        platformList.forEach(platform -> platforms.put(platform.getType(), platform));
        this.userTokenService = userTokenService;
        this.messageGroupService = messageGroupService;
        this.messageGroupCounterService = messageGroupCounterService;
    }

    public void push(PushMessage message) {
        // isDigits rejects null, empty, signed or spaced text. So "123" passes while "-1" or ""
        // stop here, which also keeps Long.valueOf below from failing.
        if (!NumberUtils.isDigits(message.getUserId())) {
            log.warn("推送消息没有指定有效的用户，消息：{}", message);
            return;
        }
        Long msgId = message.getMsgId();
        // The cancel check runs only for persistent group messages, and the condition
        // short-circuits, so other messages never consult the black list.
        if (message.isPersistence() && messageGroupService.isGroupMsg(msgId) && messageGroupService.isBlackMsgId(msgId)) {
            log.info("消息[{}]已取消推送，不再推送给用户[{}]", msgId, message.getUserId());
            return;
        }
        List<MsgUserTokenBean> tokens = userTokenService.loadToken(Long.valueOf(message.getUserId()));
        if (CollectionUtils.isEmpty(tokens)) {
            log.info("用户[{}]没有可用的推送token", message.getUserId());
            return;
        }
        // Each token is handled on its own. The catch keeps one platform's exception from stopping
        // the remaining tokens and turns it into a failed result.
        for (MsgUserTokenBean token : tokens) {
            IPushPlatform platform = platforms.get(PlatformTypeEnum.getByCode(token.getType()));
            if (null == platform || StringUtils.isBlank(token.getToken())) {
                callback(message, token, Response.fail("no push platform for token type " + token.getType()));
                continue;
            }
            try {
                platform.push(message, token, this::callback);
            } catch (Exception e) {
                log.error("推送异常，平台：{}，用户：{}", platform.getType(), message.getUserId(), e);
                callback(message, token, Response.fail(e.getMessage()));
            }
        }
    }

    private void callback(PushMessage message, MsgUserTokenBean token, Response response) {
        log.debug("推送结果，用户：{}，平台：{}，结果：{}", message.getUserId(), token.getType(), response);
        // The expired token is removed before counting. An expired result still counts as a
        // failure, because such a Response is never successful.
        if (response.isExpire()) {
            userTokenService.removeToken(token);
        }
        if (message.isPersistence() && messageGroupService.isGroupMsg(message.getMsgId())) {
            messageGroupCounterService.addCounter(MsgGroupPushCounterBean.builder()
                    .groupMsgId(message.getMsgId())
                    .pushType(token.getType())
                    .success(response.isSuccess() ? 1 : 0)
                    .fail(response.isSuccess() ? 0 : 1)
                    .callback(0)
                    .build());
        }
    }
}
