/*
 * Stores a user event in Redis and then announces the user on the stream. The two Redis writes
 * happen before the publish, so the list already holds the event when the userId goes out. Both
 * keys get a fresh expiry on every write.
 */
package com.zennerix.localnews.msg.event.impl;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.constant.RedisConfig;
import com.zennerix.localnews.msg.event.UserEventService;
import com.zennerix.localnews.msg.stream.MessageProvider;
import com.zennerix.newidea.component.tools.DateUtils;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * User events: the event (whose extend must hold the userId) is kept in the user's event list,
 * the user is marked in today's set of users with events, and the user is published on the
 * user event stream.
 */
@Service
public class UserEventServiceImpl implements UserEventService {

    private static final Logger log = LoggerFactory.getLogger(UserEventServiceImpl.class);

    private final StringRedisTemplate stringRedisTemplate;

    private final MessageProvider messageProvider;

    public UserEventServiceImpl(StringRedisTemplate stringRedisTemplate, MessageProvider messageProvider) {
        this.stringRedisTemplate = stringRedisTemplate;
        this.messageProvider = messageProvider;
    }

    @Override
    public void add(PushPayloadInfo pushPayloadInfo) {
        Object userIdValue = null == pushPayloadInfo.getExtend() ? null : pushPayloadInfo.getExtend().get("userId");
        // isDigits accepts only plain digit strings: "42" passes, but "-1", "4.2" and "" are
        // rejected. A digit string beyond the Long range still passes this check and makes
        // Long.valueOf throw.
        if (null == userIdValue || !NumberUtils.isDigits(userIdValue.toString())) {
            log.warn("用户事件的扩展信息中没有userId，事件：{}", pushPayloadInfo.toJsonString());
            return;
        }
        Long userId = Long.valueOf(userIdValue.toString());
        String eventKey = RedisConfig.USER_EVENTS.copy().appendKey(userId).gen();
        stringRedisTemplate.opsForList().rightPush(eventKey, pushPayloadInfo.toJsonString());
        // The expiry is reset on every push to DateUtils.getCurSeconds() seconds, so it is counted
        // from the latest event.
        stringRedisTemplate.expire(eventKey, DateUtils.getCurSeconds(), TimeUnit.SECONDS);
        String todayKey = RedisConfig.HAS_EVENT_SET.gen();
        // Because this is a set, repeated events from one user store the id only once.
        stringRedisTemplate.opsForSet().add(todayKey, userId.toString());
        stringRedisTemplate.expire(todayKey, DateUtils.getCurSeconds(), TimeUnit.SECONDS);
        messageProvider.userEvent(userId);
    }
}
