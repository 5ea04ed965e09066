/*
 * Manages timing red packet reminders for chat rooms. Users subscribe or unsubscribe through
 * remind, which stores their user id as a field in a Redis hash keyed by the plan's chat room id,
 * with the plan id as the value; hasReminded reads that same hash. When a plan is about to pay
 * out, sentRedPacketRemindNotice takes every field of the room's hash and sends one group push to
 * those users. sentNoticeMessageToChatRoom posts a configured text notice into the room itself.
 * Both senders first load the plan and stop unless its chat room exists and has both switches on.
 */
package com.zennerix.localnews.im.service.impl.redpacket;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.im.config.ChatRoomNoticeProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanExtendMapper;
import com.zennerix.localnews.im.dto.LocationDTO;
import com.zennerix.localnews.im.dto.RedPackageDto;
import com.zennerix.localnews.im.en.ChatRoomRedPacketNoticeType;
import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.localnews.im.integration.LocationIntegrationService;
import com.zennerix.localnews.im.param.ChatRoomNearestTimingRedPacketPlanInfoParam;
import com.zennerix.localnews.im.param.RedPackageRemindParam;
import com.zennerix.localnews.im.param.RedPacketRemindTaskParam;
import com.zennerix.localnews.im.param.SentNoticeToChatRoomParam;
import com.zennerix.localnews.im.service.PushMsgIntegService;
import com.zennerix.localnews.im.service.RedPacketBusinessService;
import com.zennerix.localnews.im.service.RedPacketInfoService;
import com.zennerix.localnews.im.service.RedPacketReminderService;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.localnews.mq.common.constant.PushMessageEnum;
import com.zennerix.localnews.mq.common.constant.TemplateTypeEnum;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.mq.common.model.dto.PushReceiveScope;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import io.rong.messages.CustomTxtMessage;
import io.rong.models.message.ChatroomMessage;
import io.rong.models.response.ResponseResult;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description 红包提醒的接口实现
 */
@Service
public class RedPacketReminderServiceImpl implements RedPacketReminderService {

    private static final Logger log = LoggerFactory.getLogger(RedPacketReminderServiceImpl.class);

    @Autowired
    private RedPacketInfoService redPacketInfoService;

    /**
     * Holds the per-room subscriber hashes that remind and hasReminded write and read, and that
     * the push sender reads.
     */
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    private ChatRoomNoticeProperties chatRoomNoticeProperties;

    @Autowired
    private IMSDKAdapter imsdkAdapter;
    @Autowired
    private ImTimingRedPacketPlanExtendMapper imTimingRedPacketPlanExtendMapper;

    @Autowired
    private PushMsgIntegService pushMsgIntegService;

    @Autowired
    private SequenceCreater sequenceCreater;

    @Autowired
    private RedPacketBusinessService redPacketBusinessService;

    @Autowired
    private ImChatroomExtendMapper imChatroomMapper;

    @Autowired
    private LocationIntegrationService locationIntegrationService;

    @Override
    public Message remind(RedPackageRemindParam param) {
        if (log.isDebugEnabled()) {
            log.debug("用户: [{}]，发起提醒请求: {}", param.getUserId(), param);
        }
        // The plan is looked up only to find its chat room; an unknown plan id changes nothing and
        // still returns success.
        ImTimingRedPacketPlan imTimingRedPacketPlan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getRedPackageId());
        if (Objects.nonNull(imTimingRedPacketPlan)) {
            KeyGenerator key = RedPacketRedisCons.ROOM_TIMING_RED_PACKET_REMINDER_CACHE.copy().appendKey(imTimingRedPacketPlan.getRedPacketTargetId());
            // Only an explicit TRUE subscribes, while null or FALSE unsubscribes. Putting again
            // for the same user overwrites the field with the latest plan id, so a user has at
            // most one entry per room.
            if (Objects.equals(param.getSwitchVal(), Boolean.TRUE)) {
                redisHashMapAdapter.put(key, Objects.toString(param.getUserId()), Objects.toString(param.getRedPackageId()));
            } else {
                redisHashMapAdapter.remove(key, Objects.toString(param.getUserId()));
            }
        }
        return Message.build();
    }

    @Override
    public boolean hasReminded(Long userId, String chatRoomId) {
        // A user counts as reminded when their field exists in the room hash with a non-blank
        // value; the chat room id is used as given, without loading any plan.
        return StringUtils.isNotBlank(redisHashMapAdapter
                .get(RedPacketRedisCons.ROOM_TIMING_RED_PACKET_REMINDER_CACHE.copy().appendKey(chatRoomId), Objects.toString(userId), String.class));
    }

    @Override
    public Message sentRedPacketRemindNotice(RedPacketRemindTaskParam param) {
        // 1. 检测 定时红包计划对应的聊天室状态，如果是关闭状态，不给用户推送
        ImTimingRedPacketPlan imTimingRedPacketPlan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getTimingRedPacketPlanId());
        if(Objects.isNull(imTimingRedPacketPlan)) {
            return Message.build(false).setMessage("红包计划不存在");
        }

        // Checks run in the order plan, room, then location, and each missing stage returns a
        // failure before any Redis read.
        ImChatroom chatroom = imChatroomMapper.selectByChatRoomId(imTimingRedPacketPlan.getRedPacketTargetId());
        Message msg = checkChatRoomStatus(chatroom);
        if(!msg.isSuccess()){
            return msg;
        }
        // The room's area code is resolved to a location whose code and name go into the push
        // payload; without it no push is sent and the per-plan key is not removed.
        LocationDTO locationDTO = locationIntegrationService.getLocationByGeocode(chatroom.getAreaCode());
        if(Objects.isNull(locationDTO)) {
            return Message.build(false).setMessage("聊天室对应的区域不存在");
        }


        KeyGenerator key = RedPacketRedisCons.ROOM_TIMING_RED_PACKET_REMINDER_CACHE.copy().appendKey(Objects.toString(imTimingRedPacketPlan.getRedPacketTargetId()));

        // The field names of the room hash are the subscribed user ids as strings, and they become
        // the group receivers below.
        Set<String> userIds = redisHashMapAdapter.keys(key);

        // With no subscribers the push is skipped, but the method still deletes the per-plan key
        // and reports success.
        if (!CollectionUtils.isEmpty(userIds)) {
            String protocol = StringUtils.join("wst://im/imChatRoom?chatRoomId=", imTimingRedPacketPlan.getRedPacketTargetId());
            PushPayloadInfo info = PushPayloadInfo.build(PushMessageEnum.IM_CHAT_ROOM_TIMING_RED_PACKET_MESSAGE);
            // Each push gets a fresh id from the sequence generator.
            info.setMsgId(sequenceCreater.nextLongId());
            info.addExtend("url", protocol);
            info.addExtend("chatRoomId", imTimingRedPacketPlan.getRedPacketTargetId());
            info.addExtend("areaCode", locationDTO.getCode());
            info.addExtend("areaName", locationDTO.getName());
            info.setProtocol(protocol);
            //今天07:30的红包即将发放，速来开抢>
            String content = "今天" + DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(imTimingRedPacketPlan.getSentTime()) + "的红包即将发放，速来开抢>";
            PushMessage message = PushMessage.build();
            message.setTitle("定时红包开抢提醒");
            message.setContent(content);
            message.setType(TemplateTypeEnum.NOTIFCTION);
            message.setPushReceiveScope(PushReceiveScope.pushGroup(new ArrayList<>(userIds)));
            message.setPayloadInfo(info);
            if (log.isDebugEnabled()) {
                log.debug("发送推送: {}", JSON.toJSONString(message));
            }
            pushMsgIntegService.pushMsg(message);
        }

        // Deletes the whole key built from the plan id under a separate per-plan constant; this
        // runs whether or not a push was sent.
        redisHashMapAdapter.remove(RedPacketRedisCons.TIMING_RED_PACKET_REMINDER_CACHE.copy().appendKey(Objects.toString(param.getTimingRedPacketPlanId())));
        return Message.build();
    }

    /**
     * 检查聊天室的状态
     * 1. 检查聊天室是否开启
     * 2. 检查聊天室是否开启定时红包
     */
    private Message checkChatRoomStatus(ImChatroom chatroom) {
        if (Objects.isNull(chatroom)) {
            return Message.build(false).setMessage("计划对应的聊天室不存在");
        }
        // 1. 检测 定时红包计划对应的聊天室状态，如果是关闭状态，不给用户推送
        if(Objects.equals(chatroom.getEnableChatRoom().intValue(), 0)){
            return Message.build(false).setMessage("聊天室未开启");
        }
        if(Objects.equals(chatroom.getEnableTimingRedPacket().intValue(), 0)){
            return Message.build(false).setMessage("聊天室未开启定时红包功能");
        }
        return Message.build();
    }

    @Override
    public Message sentNoticeMessageToChatRoom(SentNoticeToChatRoomParam param) {
        ImTimingRedPacketPlan imTimingRedPacketPlan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getTimingRedPacketPlanId());
        if(Objects.isNull(imTimingRedPacketPlan)) {
            return Message.build(false).setMessage("红包计划不存在");
        }
        ImChatroom chatroom = imChatroomMapper.selectByChatRoomId(imTimingRedPacketPlan.getRedPacketTargetId());
        // 1. 检测 定时红包计划对应的聊天室状态，如果是关闭状态，不给用户推送
        Message msg = checkChatRoomStatus(chatroom);
        if(!msg.isSuccess()){
            return msg;
        }
        // The notice template is chosen by noticeType from the configured properties; an unknown
        // type fails before any further lookup.
        String notice = chatRoomNoticeProperties.getNotices().get(param.getNoticeType());
        if (StringUtils.isBlank(notice)) {
            return Message.build(false).setMessage("不存在对应的提醒类型");
        }

        // 红包预告消息，判断是否有下一场红包。 如果有的话，下一场红包的时间是多少
        if (Objects.equals(ChatRoomRedPacketNoticeType.getByType(param.getNoticeType()),
                ChatRoomRedPacketNoticeType.D)) {

            // For type D, the template's placeholder is filled with the nearest upcoming plan's
            // day string joined directly to its time string, so "A" and "B" become "AB". With no
            // upcoming plan the notice is emptied.
            ChatRoomNearestTimingRedPacketPlanInfoParam nearestPlanParam = new ChatRoomNearestTimingRedPacketPlanInfoParam();
            nearestPlanParam.setChatRoomId(imTimingRedPacketPlan.getRedPacketTargetId());
            RedPackageDto redPackageDto = redPacketBusinessService.chatRoomNearestTimingRedPacketPlanInfo(nearestPlanParam);
            if (Objects.isNull(redPackageDto)) {
                notice = "";
            } else {
                notice = String.format(notice, StringUtils.join(redPackageDto.getDayStr(), redPackageDto.getTimeStr()));
            }
        }

        // An empty notice here means there is no next plan, which is reported as success without
        // sending anything.
        if (StringUtils.isBlank(notice)) {
            log.warn("聊天室: {} 没有下一个红包，不发送预警", imTimingRedPacketPlan.getRedPacketTargetId());
            return Message.build();
        }
        String[] chatroomIds = {imTimingRedPacketPlan.getRedPacketTargetId()};
        CustomTxtMessage chatroomMessage = new CustomTxtMessage(notice);
        ChatroomMessage message = new ChatroomMessage();
        // The message is sent as the plan's source user, and its object name is taken from the
        // custom text message's type.
        message.setSenderId(Objects.toString(imTimingRedPacketPlan.getRedPacketSourceUserId())).setTargetId(chatroomIds)
                .setContent(chatroomMessage).setObjectName(chatroomMessage.getType());

        try {
            ResponseResult responseResult = imsdkAdapter.sentChatRoomMsg(message);
            // Only a non-null result with code 200 counts as sent; any other code, and any thrown
            // exception, becomes a failure Message instead of propagating.
            if (Objects.isNull(responseResult) || !Objects.equals(responseResult.code, 200)) {
                log.warn("发送预告消息失败！: {}", responseResult);
                return Message.build(false).setMessage("发送预告消息失败！");
            }
        } catch (Exception e) {
            log.error("发送消息到聊天室失败", e);
            return Message.build(false).setMessage("发送消息到聊天室失败");
        }
        return Message.build();
    }
}
