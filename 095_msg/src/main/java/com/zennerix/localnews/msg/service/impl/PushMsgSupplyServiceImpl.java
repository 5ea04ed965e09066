/*
 * Front door for sending pushes, serving two service interfaces. pushMsg routes a message with a
 * receiver scope to the dispatcher; otherwise it puts the message on the single push stream, once
 * as is or once per listed user. pushInteraction turns pending interaction counts kept in Redis
 * into one push per user. timingPush and removeTimingPush keep at most one scheduled
 * PushMessageTask per message id, named from that id.
 */
package com.zennerix.localnews.msg.service.impl;

import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.constant.RedisConfig;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;
import com.zennerix.localnews.msg.service.PushMessageDispatcher;
import com.zennerix.localnews.msg.stream.MessageProvider;
import com.zennerix.localnews.msg.task.PushMessageTask;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.schedule.builder.OnceTaskBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Entry of pushes in the message center: a group push (one with a receiver scope) goes to its
 * distribute strategy, a push to users is queued on the single push stream once per user; timed
 * pushes are scheduled as PushMessageTask.
 */
@Service("pushMsgSupplyService")
public class PushMsgSupplyServiceImpl implements com.zennerix.localnews.msg.service.PushMsgSupplyService,
        com.zennerix.localnews.msg.produce.PushMsgSupplyService {

    private static final Logger log = LoggerFactory.getLogger(PushMsgSupplyServiceImpl.class);

    @Resource
    private MessageProvider messageProvider;

    @Resource
    private PushMessageDispatcher pushMessageDispatcher;

    @Resource
    private ScheduleService scheduleService;

    @Lazy
    @Resource
    private PushMessageTask pushMessageTask;

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    @Override
    public void pushMsg(PushMessage message) {
        // A receiver scope wins over any user list, so a message with both goes only through the
        // distribute strategy.
        if (null != message.getPushReceiveScope()) {
            pushMessageDispatcher.push(message);
            return;
        }
        List<String> userIds = message.getUserIds();
        // With no user list, the message is queued unchanged with whatever user it already
        // carries.
        if (CollectionUtils.isEmpty(userIds)) {
            messageProvider.singlePush(message);
            return;
        }
        for (String userId : userIds) {
            // copyFor gives each user a separate message and stream entry; for example, three ids
            // queue three pushes.
            messageProvider.singlePush(message.copyFor(userId));
        }
    }

    /**
     * Users' unread interaction counts wait in the hash message:interaction:num (field user id);
     * each user with a count gets one push telling it, and its entry is taken out.
     */
    @Override
    public void pushInteraction() {
        String key = RedisConfig.INTERACTION_NUM.gen();
        Map<Object, Object> entries = stringRedisTemplate.opsForHash().entries(key);
        log.info("待推送互动消息的用户数：{}", entries.size());
        for (Map.Entry<Object, Object> entry : entries.entrySet()) {
            String userId = String.valueOf(entry.getKey());
            long num = NumberUtils.toLong(String.valueOf(entry.getValue()));
            // The field is deleted before the checks. So entries with a zero, negative or
            // unparsable count (toLong gives 0), or with a non-numeric user id, are discarded
            // rather than kept.
            stringRedisTemplate.opsForHash().delete(key, entry.getKey());
            if (num <= 0 || !NumberUtils.isDigits(userId)) {
                continue;
            }
            PushPayloadInfo payloadInfo = PushPayloadInfo.build(PushMessageEnum.POST_REPLY);
            payloadInfo.setExtend(new HashMap<>());
            PushMessage message = PushMessage.build("互动消息", "你有" + num + "条新的互动消息，快去看看吧")
                    .setPayloadInfo(payloadInfo);
            // Not persisted, so PushExecutor neither checks the group black list nor counts
            // results for it.
            message.setPersistence(false);
            messageProvider.singlePush(message.assign(Long.valueOf(userId)));
        }
    }

    @Override
    public void timingPush(PushMsgBuildParam param) {
        // Any task already named for this message is removed first, so calling again reschedules
        // it instead of adding a second task.
        removeTimingPush(param.getMessageId());
        scheduleService.push(OnceTaskBuilder.builder(PushMessageTask.generateTaskName(param.getMessageId()),
                param.getStartTime(), pushMessageTask).callbackParam(param).build());
    }

    @Override
    public void removeTimingPush(Long id) {
        scheduleService.remove(PushMessageTask.generateTaskName(id));
    }
}
