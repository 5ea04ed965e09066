/*
 * Manages red-packet reminders for IM groups through two separate flows. In the first, users
 * switch a per-group subscription row on or off, and processUserRemind looks for plan details due
 * within ten minutes and sends one push to every subscribed user of each group that is not
 * disabled, with a Redis marker so each detail is pushed once. In the second, addRedpacketRemind
 * stores two timed group text messages per plan detail, processRemind sends the due ones under a
 * distributed lock and then deletes them, and removeRedpacketRemind drops them by detail id.
 */
package com.zennerix.localnews.im.activity.impl;

import com.zennerix.localnews.url.ProtocolFactory;
import com.zennerix.egg.message.facade.service.MessageFacadeService;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.im.thirdpart.message.TextMessage;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.localnews.im.activity.RedPacketReminderService;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisConstant;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanDetailMapper;
import com.zennerix.localnews.im.domain.activity.RedpacketRemindMapper;
import com.zennerix.localnews.im.domain.activity.RedpacketRemindMessageMapper;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.entity.activity.RedpacketRemindEntity;
import com.zennerix.localnews.im.entity.activity.RedpacketRemindMessageEntity;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.enums.GroupStatusEnum;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.param.activity.RedPackageRemindParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 红包提醒
 *
 */
@Service("groupRedPacketReminderService")
@AllArgsConstructor
public class RedPacketReminderServiceImpl implements RedPacketReminderService {
    private static final Logger log = LoggerFactory.getLogger(RedPacketReminderServiceImpl.class);

    /**
     * Dependencies are filled by the Lombok all-args constructor; apart from them the service
     * holds no state of its own, and everything shared between calls lives in the database or
     * Redis.
     */
    private RedpacketRemindMapper redpacketRemindMapper;
    private RedpacketRemindMessageMapper redpacketRemindMessageMapper;
    private IMSDKAdapter imsdkAdapter;
    private DistributedLock distributedLock;
    private RedPacketProperties redPacketProperties;
    private RedpacketPlanDetailMapper redpacketPlanDetailMapper;
    private GroupService groupService;
    private MessageFacadeService messageFacadeService;
    private RedisStringAdapter redisStringAdapter;
    /**
     * 红包提醒设置
     */
    @Override
    public Message addOrRemoveRemind(RedPackageRemindParam param) {
        // A true switch value subscribes the user to reminders for the group; false removes the
        // subscription whether or not one exists.
        if (param.getSwitchVal()) {
            // 添加提醒设置
            RedpacketRemindEntity remindEntity = redpacketRemindMapper.selectByUserId(param.getUserId(), param.getGroupId());
            // The existence check keeps a repeated "on" request from inserting a second row for
            // the same user and group, so switching on twice leaves exactly one row.
            if (remindEntity == null) {
                RedpacketRemindEntity saveEntity = new RedpacketRemindEntity();
                saveEntity.setId(SequenceHolder.nextLongId());
                saveEntity.setUserId(param.getUserId());
                saveEntity.setGroupId(param.getGroupId());
                saveEntity.setCreateTime(new Date());
                redpacketRemindMapper.insert(saveEntity);
            }
        } else {
            // 删除提醒设置
            redpacketRemindMapper.deleteByUserId(param.getUserId(), param.getGroupId());
        }
        // Success is returned in every branch, including when the row already existed or there was
        // nothing to delete.
        return Message.build();
    }

    /**
     * 是否启用了提醒
     */
    @Override
    public boolean enableRemind(Long userId, Long groupId) {
        // A user counts as subscribed exactly when a remind row exists for the user and group
        // pair.
        return redpacketRemindMapper.selectByUserId(userId, groupId) != null;
    }

    /**
     * 发送提醒消息
     */
    @Override
    public void processRemind() {
        String lockKey = RedPacketRedisConstant.REDPACKET_REMIND_LOCK.gen();
        // Only the instance that obtains the lock sends the batch; every other instance just logs
        // and returns, so a due message is not sent once per instance.
        if (distributedLock.lock(lockKey)) {
            try {
            // The cutoff is now plus one minute, and this same value is passed to both the query
            // and the later delete so both work on the same cutoff.
            Date sendTime = DateUtils.addField(new Date(), Calendar.MINUTE, 1);
            List<RedpacketRemindMessageEntity> unsentRemindList = redpacketRemindMessageMapper.queryRemind(sendTime);
            if (unsentRemindList.size() > 0) {
                for (RedpacketRemindMessageEntity remindMessageEntity : unsentRemindList) {
                    // Each stored message goes to the group held in relationId, sent as the
                    // configured timed-red-packet assistant user, with the text fixed when the row
                    // was inserted.
                    imsdkAdapter.sendGroupMessage(remindMessageEntity.getRelationId(), redPacketProperties.getChatRoomTimingRedPacketAssistantUserId(), TextMessage.builder().content(remindMessageEntity.getContent()).build());
                }
                // Removal happens only after every message in the batch has gone out. If a send
                // throws, the rows stay and the lock is released in the finally block, so nothing
                // is deleted for a batch that failed partway.
                redpacketRemindMessageMapper.removeSendRemind(sendTime);
            }
            } finally {
                // The finally block frees the lock even when a send throws, so the next call can
                // retry the same rows.
                distributedLock.unlock(lockKey);
            }
        } else {
            log.info("\u5176\u4ed6\u5b9e\u4f8b\u5df2\u7ecf\u5904\u7406\u4e86\u7ea2\u5305\u7684\u7cfb\u7edf\u6d88\u606f\u63d0\u9192");
        }
    }

    @Override
    public void processUserRemind() {
        //获取需要发送红包提醒的到数据
        String lockKey = RedPacketRedisConstant.REDPACKET_USER_REMIND_LOCK.gen();
        // This lock is taken with a one-minute duration, unlike the plain lock used by
        // processRemind.
        if (distributedLock.lock(lockKey, 1, TimeUnit.MINUTES)) {
            // The query looks ten minutes ahead, so it can return details that are not yet close
            // enough to notify.
            Date receiveDate = DateUtils.addField(new Date(), Calendar.MINUTE, 10);
            List<RedpacketPlanDetailEntity> waitRedpacketList = redpacketPlanDetailMapper.getWaitRedpacket(receiveDate);
            if (waitRedpacketList.size() > 0) {
                for (RedpacketPlanDetailEntity detailEntity : waitRedpacketList) {
                    long minutes = DateUtils.getDiffMinutes(detailEntity.getReceiveTime(), new Date());
                    // Only details within five minutes are pushed. With the ten-minute lookahead,
                    // a detail whose difference is 8 is skipped now and picked up by a later call
                    // once the difference drops to 5 or less.
                    if (minutes > 5) {
                        //相差超过5分钟的暂不发送通知
                        continue;
                    }
                    KeyGenerator key = RedPacketRedisConstant.USER_REMIND_PUSH.copy().appendKey(detailEntity.getId());
                    // The marker key is per detail id. Because later calls see the same detail
                    // again while it stays inside the window, the marker is what stops duplicate
                    // pushes.
                    if (redisStringAdapter.hasKey(key)) {
                        //已经发送过通知了
                        continue;
                    }
                    log.info("\u7fa4\u7ea2\u5305\u5f00\u62a2\u901a\u77e5\uff1a{}",detailEntity.getId());
                    ImGroupEntity groupEntity = groupService.getGroupEntity(detailEntity.getRelationId());
                    // A disabled group is skipped without writing the marker, so the detail is
                    // checked again on the next call.
                    if (GroupStatusEnum.DISABLE.match(groupEntity.getStatus())) {
                        log.info("\u7fa4\u7ec4[{}]\u5df2\u88ab\u7981\u7528\uff0c\u4e0d\u9700\u8981\u53d1\u9001\u63d0\u9192\u4fe1\u606f", detailEntity.getRelationId());
                        continue;
                    }
                    sendAllRemind(detailEntity);
                    // The marker is written only after sendAllRemind returns, so a push that
                    // throws leaves no marker and is retried. Its 15*60 expiry outlasts the
                    // ten-minute lookahead window.
                    redisStringAdapter.set(key, Boolean.TRUE, 15 * 60);
                }
            }
        } else {
            log.info("\u5176\u4ed6\u5b9e\u4f8b\u6b63\u5728\u6267\u884c\u7528\u6237\u7ea2\u5305\u63d0\u9192");
        }
    }

    /**
     * Builds one push addressed to every user subscribed to the detail's group.
     */
    private void sendAllRemind(RedpacketPlanDetailEntity detailEntity) {
        List<Long> userIdList = redpacketRemindMapper.selectRemindUserByGroupId(detailEntity.getRelationId());
        //让消息有click事件
        String protocol = ProtocolFactory.groupChat().app().groupId(detailEntity.getRelationId()).build();

        PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.IM_CHAT_ROOM_TIMING_RED_PACKET_MESSAGE);
        info.setMsgId(SequenceHolder.nextLongId());
        info.addExtend("url", protocol);
        info.addExtend("chatRoomId",detailEntity.getRelationId());
        info.setProtocol(protocol);
        // The minute count is recomputed at send time, so the text carries the current gap, which
        // is at most 5 given the filter in processUserRemind.
        long minutes = DateUtils.getDiffMinutes(detailEntity.getReceiveTime(), new Date());
        // The content puts the detail's total grain, with a "g" suffix, and that minute count into
        // fixed text.
        String content = detailEntity.getTotalGrain()+"g\u7cae\u98df\u793c\u5305\u8fd8\u6709"+minutes+"\u5206\u949f\u5c31\u8981\u5f00\u62a2\u4e86\uff0c\u8d76\u5feb\u8fdb\u7fa4\u51c6\u5907\u5427~";

        PushMessage message = PushMessage.build();
        message.setTitle("\u7cae\u98df\u793c\u5305\u9a6c\u4e0a\u5f00\u62a2");
        message.setContent(content);
        message.setType(TemplateTypeEnum.NOTIFCTION);
        message.setPushReceiveScope(PushReceiveScope.pushGroup( userIdList));
        message.setPayloadInfo(info);

        // The title, content, notification type, recipient scope and payload are all set on the
        // message before it is handed to the message facade.
        messageFacadeService.sendPushMessage(message);
    }

    @Override
    public void addRedpacketRemind(RedpacketPlanDetailEntity detail) {
        // Two message rows are stored per detail, both with sendFlag 0 and the detail's group as
        // relationId. These rows are what processRemind later reads, sends and deletes.
        RedpacketRemindMessageEntity entity = new RedpacketRemindMessageEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setDetailId(detail.getId());
        entity.setSendFlag(0);
        entity.setRelationId(detail.getRelationId());
        // For example, a receive time of 12:00:00 gives this row 11:58:00 and the next one
        // 11:59:00.
        entity.setSendTime(DateUtils.addField(detail.getReceiveTime(), Calendar.SECOND, -120));
        entity.setContent("\u5b9a\u65f6\u7ea2\u5305\u8fd8\u6709120\u79d2\u5230\u8fbe\uff0c\u51c6\u5907\u597d\u5f00\u62a2\u4e86\u5417");
        redpacketRemindMessageMapper.insert(entity);

        entity = new RedpacketRemindMessageEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setDetailId(detail.getId());
        entity.setSendFlag(0);
        entity.setRelationId(detail.getRelationId());
        // The second row is due 60 seconds before the receive time, one minute after the first.
        entity.setSendTime(DateUtils.addField(detail.getReceiveTime(), Calendar.SECOND, -60));
        entity.setContent("\u5b9a\u65f6\u7ea2\u5305\u8fd8\u670960\u79d2\u5230\u8fbe\uff0c\u51c6\u5907\u597d\u5f00\u62a2\u4e86\u5417");
        redpacketRemindMessageMapper.insert(entity);
    }

    @Override
    public void removeRedpacketRemind(Long detailId) {
        // Deletes every reminder message row stored for the detail, which covers both rows written
        // by addRedpacketRemind.
        redpacketRemindMessageMapper.deleteByDetailId(detailId);
    }
}
