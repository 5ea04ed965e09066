/*
 * Caches, per chat room, the next timing red-packet plan shown to users (title, content, day and
 * time labels, start time and plan id) as a Redis string keyed by chat-room id. A load first
 * checks the chat room through the mapper and returns an empty DTO without caching when the room
 * or its timing red packets are switched off; otherwise a miss asks TimingRedPacketPlanService for
 * the nearest plan and stores the result with a TTL tied to the open time. The per-user reminder
 * flag is added after the cache step. doClear works out the chat-room id from the plan or red
 * packet behind the action and removes that key.
 */
package com.zennerix.localnews.im.service.impl.redpacket.cache.impl;

import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.domain.ImTimingRedPacketPlanExtendMapper;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDto;
import com.zennerix.localnews.im.en.RedPacketAction;
import com.zennerix.localnews.im.entity.ImTimingRedPacketPlan;
import com.zennerix.localnews.im.param.ChatRoomNearestTimingRedPacketPlanInfoParam;
import com.zennerix.localnews.im.param.ImRedPacketInfoCacheParam;
import com.zennerix.localnews.im.param.RedPacketCacheClearParam;
import com.zennerix.localnews.im.service.impl.redpacket.cache.AbstractRedPacketCache;
import com.zennerix.localnews.im.service.impl.redpacket.cache.annotation.RedPacketCacheAnno;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.tools.DateUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 聊天室最近的定时红包计划信息
 */
@RedPacketCacheAnno(param = ChatRoomNearestTimingRedPacketPlanInfoParam.class, actions = {RedPacketAction.CREATE_PLAN, RedPacketAction.CREATE_RED_PACKET})
public class RedPackageDtoCache extends AbstractRedPacketCache<RedPackageDto, ChatRoomNearestTimingRedPacketPlanInfoParam> {

    @Autowired
    private ImTimingRedPacketPlanExtendMapper imTimingRedPacketPlanExtendMapper;

    @Autowired
    private ImChatroomExtendMapper imChatroomMapper;

    @Override
    protected RedPackageDto doLoadCache(ChatRoomNearestTimingRedPacketPlanInfoParam param) {
        ImChatroom chatroom = imChatroomMapper.selectByChatRoomId(param.getChatRoomId());
        // A null flag counts the same as 0, so the room and its timing red packets must both be
        // explicitly enabled.
        if (Objects.isNull(chatroom) || Objects.isNull(chatroom.getEnableChatRoom()) || Objects.equals(chatroom.getEnableChatRoom().intValue(), 0) ||
                Objects.isNull(chatroom.getEnableTimingRedPacket()) || Objects.equals(chatroom.getEnableTimingRedPacket().intValue(), 0)) {
            if (log.isDebugEnabled()) {
                log.debug("聊天室关闭 or 红包关闭");
            }
            return RedPackageDto.builder().build();
        }
    
        KeyGenerator key = RedPacketRedisCons.CHAT_ROOM_NEAREST_RED_PACKET_PLAN_INFO.copy().appendKey(Objects.toString(param.getChatRoomId()));
        RedPackageDto packageDto = redisStringAdapter.get(key, RedPackageDto.class);
        if (Objects.isNull(packageDto)) {
            ImTimingRedPacketPlan timingRedPacketPlan = timingRedPacketPlanService.getChatRoomNearestTimingRedPacketPlan(param.getChatRoomId());

            // Kept when no plan exists, so an empty DTO is cached for five minutes before the
            // planner is asked again, unless a clear removes it sooner.
            long expireTime = DEFAULT_CHAT_ROOM_PACKET_INFO_TIME;
            if (Objects.nonNull(timingRedPacketPlan)) {
                String dayStr = "";
                String timeStr = "";
                LocalDateTime openTime = LocalDateTime.now();
                LocalDateTime now = LocalDateTime.now();
                // Timing type 2 carries a full send date, so the day label, clock time and open
                // time all come from getSentDate.
                if (Objects.equals(timingRedPacketPlan.getTimingType(), (byte) 2)) {
                    dayStr = DateUtils.getDayLag(timingRedPacketPlan.getSentDate() );
                    timeStr = DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(timingRedPacketPlan.getSentDate());
                    openTime = LocalDateTime.ofInstant(timingRedPacketPlan.getSentDate().toInstant(), ZoneId.systemDefault());
                }
    
                // Timing type 1 carries only a clock time in getSentTime, which is put on today's
                // date and cut to whole minutes; a time earlier than now is labelled as tomorrow.
                if (Objects.equals(timingRedPacketPlan.getTimingType(), (byte) 1)) {
                    timeStr = DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(timingRedPacketPlan.getSentTime());
    
                    openTime = LocalDateTime.of(LocalDate.now(),
                            LocalDateTime.ofInstant(timingRedPacketPlan.getSentTime().toInstant(), ZoneId.systemDefault()).toLocalTime());
                    openTime = LocalDateTime.of(openTime.getYear(), openTime.getMonth(), openTime.getDayOfMonth(),
                            openTime.getHour(), openTime.getMinute(), 0, 0);
                    if (openTime.isBefore(now)) {
                        dayStr = "明天";
                    } else {
                        dayStr = "今天";
                    }
                }
                Instant instant = openTime.atZone(ZoneId.systemDefault()).toInstant();
                packageDto = RedPackageDto.builder().content("准时开抢").dayStr(dayStr)
                                            .timeStr(timeStr)
                                            .startTime(Date.from(instant))
                                            .title("定时红包")
                                            .timingRedPacketPlanId(timingRedPacketPlan.getId())
                                            .build();
                // The DateUtils value is divided by 1000 and reduced by 10, and the result is used
                // as a number of seconds, both as the fallback TTL and as the look-ahead window
                // added to now.
                long toDayEndMillis = DateUtils.getTodayEndMillis() / 1000 - 10;
                // An open time already past or beyond that window takes the fallback TTL;
                // otherwise the entry expires at the open time, so with the system zone at UTC+8,
                // now 10:00 and a plan at 10:30 today give a TTL of 1800 seconds.
                if(openTime.isBefore(now) || now.plusSeconds(toDayEndMillis).isBefore(openTime)){
                    expireTime = toDayEndMillis;
                }else{
                    //过期时间计算为 开始时间 - 当前时间
                    expireTime = openTime.toEpochSecond(ZoneOffset.of("+8")) - System.currentTimeMillis() / 1000;
                }
            }else{
                packageDto = RedPackageDto.builder().build();
            }
            
            redisStringAdapter.set(key, packageDto, expireTime);
        }

        // The reminder flag is read on every call after caching, and only when a plan exists and
        // the user is known, so it reflects that user's own reminder for this room.
        if (Objects.nonNull(packageDto) && Objects.nonNull(packageDto.getTimingRedPacketPlanId()) && Objects.nonNull(param.getUserId())) {
            packageDto.setEnableNotify(redPacketReminderService.hasReminded(param.getUserId(), param.getChatRoomId()));
        }
        return packageDto;
    }

    @Override
    protected void doClear(RedPacketCacheClearParam param) {

        KeyGenerator key = null;
        // For CREATE_PLAN the plan row is read to get its redPacketTargetId, which becomes the
        // chat-room part of the key.
        if (Objects.equals(param.getAction(), RedPacketAction.CREATE_PLAN)) {
            if (Objects.isNull(param.getTimingRedPacketPlanId())) {
                log.warn("定时计划id为空，无法清除聊天室最近红包缓存");
                return;
            }
            ImTimingRedPacketPlan imTimingRedPacketPlan = imTimingRedPacketPlanExtendMapper.selectByPrimaryKey(param.getTimingRedPacketPlanId());
            if (Objects.nonNull(imTimingRedPacketPlan)) {
                key = RedPacketRedisCons.CHAT_ROOM_NEAREST_RED_PACKET_PLAN_INFO.copy().appendKey(Objects.toString(imTimingRedPacketPlan.getRedPacketTargetId()));
            }
        } else if (Objects.equals(param.getAction(), RedPacketAction.CREATE_RED_PACKET)) {
            if (Objects.isNull(param.getRedPacketId())) {
                log.warn("红包id为空，无法清除聊天室最近红包缓存");
                return;
            }
            // For CREATE_RED_PACKET the red-packet record is loaded through the cache proxy and
            // its targetId becomes the chat-room part of the key.
            ImRedPacketInfo redPacketInfo = redPacketCacheProxyService.loadCache(ImRedPacketInfoCacheParam.builder().redPacketId(param.getRedPacketId()).build());
            if (Objects.nonNull(redPacketInfo)) {
                key = RedPacketRedisCons.CHAT_ROOM_NEAREST_RED_PACKET_PLAN_INFO.copy().appendKey(Objects.toString(redPacketInfo.getTargetId()));
            }
        }
        // Any other action, or a plan or record that cannot be found, leaves key null and nothing
        // is removed.
        if (Objects.nonNull(key)) {
            redisStringAdapter.remove(key);
        }
    }

}
