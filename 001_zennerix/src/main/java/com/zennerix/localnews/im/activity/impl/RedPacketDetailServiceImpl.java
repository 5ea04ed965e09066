/*
 * Drives each scheduled red packet instance (a plan detail) through WAIT, RECEIVE and FINISH, or
 * CLOSE. createPlanDetail turns a plan into a detail row and registers its receive queue and
 * reminder. processStatusPlan moves due WAIT details to RECEIVE and announces them in the group
 * chat. closePlanDetail and removePlanDetail end a detail and tear down its queue, reminders and
 * cache. Status reads go through a Redis copy of RedPackageStatusDto keyed by detail id, and each
 * status change in this class deletes that copy so the next read reloads from the database.
 */
package com.zennerix.localnews.im.activity.impl;

import cn.hutool.core.date.DateUtil;

import com.zennerix.localnews.im.thirdpart.message.RedPacketMessage;
import com.zennerix.localnews.im.activity.RedPacketDetailService;
import com.zennerix.localnews.im.activity.RedPacketReminderService;
import com.zennerix.localnews.im.activity.RedpacketReceiveService;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisConstant;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanDetailMapper;
import com.zennerix.localnews.im.domain.activity.RedpacketPlanMapper;
import com.zennerix.localnews.im.dto.activity.RedPackageDto;
import com.zennerix.localnews.im.dto.activity.RedPackageStatusDto;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanDetailEntity;
import com.zennerix.localnews.im.entity.activity.RedpacketPlanEntity;
import com.zennerix.localnews.im.entity.group.ImGroupEntity;
import com.zennerix.localnews.im.enums.GroupStatusEnum;
import com.zennerix.localnews.im.enums.RedpacketStatusEnum;
import com.zennerix.localnews.im.group.GroupService;
import com.zennerix.localnews.im.group.GroupTotalService;
import com.zennerix.localnews.im.param.activity.RedPackageStatusParam;
import com.zennerix.localnews.im.param.group.BaseGroupParam;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.JSON;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import com.google.common.collect.Lists;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 红包详情服务实现
 */

@Slf4j
@AllArgsConstructor
@Service
public class RedPacketDetailServiceImpl implements RedPacketDetailService {

    private RedpacketPlanDetailMapper redpacketPlanDetailMapper;
    private RedpacketPlanMapper redpacketPlanMapper;
    private RedPacketReminderService redPacketReminderService;
    private RedpacketReceiveService redpacketReceiveService;
    private RedPacketProperties redPacketProperties;
    /**
     * Holds the cached RedPackageStatusDto for each detail id; entries are written by
     * loadRedpacketCache and deleted by removeRedpacketCache.
     */
    private RedisStringAdapter redisStringAdapter;
    private GroupService groupService;
    private GroupTotalService groupTotalService;
    private IMSDKAdapter imsdkAdapter;

    @Override
    public RedPackageDto getClosestRedpacket(BaseGroupParam param) {
        // The search window runs from one hour ago to two hours ahead. For example, at 10:00 the
        // mapper is asked for the group's details with times between 09:00 and 12:00.
        Date closestTime = DateUtils.addField(new Date(), Calendar.HOUR, 2);
        Date beforeTime = DateUtils.addField(new Date(), Calendar.HOUR, -1);

        List<RedpacketPlanDetailEntity> closestRedpacketList = redpacketPlanDetailMapper.getClosestRedpacket(param.getGroupId(), beforeTime, closestTime);
        if (closestRedpacketList.size() == 0) {
            return null;
        }
        // 1. 先取第一个可领取或等待中的红包
        RedpacketPlanDetailEntity closestRedpacket = null;
        // The first RECEIVE or WAIT entry in the mapper's list order wins, so a live or upcoming
        // packet is preferred over a finished one.
        Optional<RedpacketPlanDetailEntity> firstRedpacket = closestRedpacketList.stream().filter(redpacket -> RedpacketStatusEnum.RECEIVE.match(redpacket.getStatus()) ||
                RedpacketStatusEnum.WAIT.match(redpacket.getStatus())).findFirst();
        // If no live or upcoming packet exists, the list is reversed so the last FINISH entry in
        // mapper order is shown. If the window holds only details with other statuses, such as
        // CLOSE, the method returns null.
        if (firstRedpacket.isPresent()) {
            closestRedpacket = firstRedpacket.get();
        } else {
            // 2。 再尝试最后一个已结束的红包记录
            Optional<RedpacketPlanDetailEntity> firstFinishRedpacket = Lists.reverse(closestRedpacketList).
                    stream().filter(redpacket -> RedpacketStatusEnum.FINISH.match(redpacket.getStatus())).findFirst();
            if (firstFinishRedpacket.isPresent()) {
                closestRedpacket = firstFinishRedpacket.get();
            }
        }
        if (null == closestRedpacket) {
            return null;
        }
        // Because the window reaches at most one hour back and two hours forward, a different
        // calendar day can only be the adjacent one. For example, at 00:30 a packet at 23:50 is
        // labelled yesterday, and at 23:00 a packet at 00:45 is labelled tomorrow.
        String dayStr = "今天";
        if (!DateUtil.isSameDay(new Date(), closestRedpacket.getReceiveTime())) {
            if (DateUtils.before(closestRedpacket.getReceiveTime(), new Date())) {
                dayStr = "昨天";
            } else {
                dayStr = "明天";
            }
        }
        // enableNotify reflects whether this user has turned on red packet reminders for this
        // group. status is the detail's raw status code.
        RedPackageDto packageInfo = RedPackageDto.builder().title(redPacketProperties.getDefaultRedpacketTitle())
                .redpacketId(closestRedpacket.getId()).startTime(closestRedpacket.getReceiveTime()).status(closestRedpacket.getStatus())
                .dayStr(dayStr)
                .enableNotify(redPacketReminderService.enableRemind(param.getUserId(), param.getGroupId()))
                .build();
        // Every status other than RECEIVE and WAIT falls to the last branch, which in practice
        // here means FINISH.
        if (RedpacketStatusEnum.RECEIVE.match(closestRedpacket.getStatus())) {
            packageInfo.setContent("粮食礼包派发中");
        } else if (RedpacketStatusEnum.WAIT.match(closestRedpacket.getStatus())) {
            packageInfo.setContent("准时开抢");
        } else {
            packageInfo.setContent("礼包派完了");
        }
        // Only the time of day is formatted; the day is carried separately in dayStr.
        String receiveTime = DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(closestRedpacket.getReceiveTime());
        packageInfo.setReceiveTimeStr(receiveTime);
        return packageInfo;
    }

    @Override
    public RedPackageStatusDto getUserRedpacketStatus(RedPackageStatusParam param) {
        // getStatus never returns null, because loadRedpacketCache builds a placeholder for
        // unknown ids.
        RedPackageStatusDto status = this.getStatus(param.getRedPackageId());
        // A packet that is open but already received by this user is reported as CLOSE to that
        // user only. The change is made on the returned object and is not written back to the
        // cache.
        if (RedpacketStatusEnum.RECEIVE.match(status.getStatus()) && redpacketReceiveService.isReceived(param.getRedPackageId(), param.getUserId())) {
            status.setStatus(RedpacketStatusEnum.CLOSE.getCode());
        }
        return status;
    }

    @Override
    public RedPackageStatusDto getStatus(Long redPackageDetailId) {
        return loadRedpacketCache(redPackageDetailId);
    }

    private RedPackageStatusDto loadRedpacketCache(Long detailId) {
        KeyGenerator detailKey = buildDetailKey(detailId);
        // Cache-aside read: the database is queried only when Redis holds no entry for this id.
        RedPackageStatusDto statusDto = redisStringAdapter.get(detailKey, RedPackageStatusDto.class);
        if (null == statusDto) {
            //数据库获取
            RedpacketPlanDetailEntity detailEntity = redpacketPlanDetailMapper.selectById(detailId);
            if (null == detailEntity) {
                // A missing row yields a FINISH placeholder with default title and avatar, so
                // callers always get an object.
                statusDto = RedPackageStatusDto.builder().id(detailId).senderImg(redPacketProperties.getDefaultRedpacketHeadImg())
                        .title(redPacketProperties.getDefaultRedpacketTitle()).content(RedpacketStatusEnum.CLOSE.getContent())
                        .status(RedpacketStatusEnum.FINISH.getCode()).build();
            } else {
                statusDto = RedPackageStatusDto.builder().senderImg(redPacketProperties.getDefaultRedpacketHeadImg())
                        .title(redPacketProperties.getDefaultRedpacketTitle()).id(detailId).relationId(detailEntity.getRelationId())
                        .status(detailEntity.getStatus()).receiveTime(detailEntity.getReceiveTime()).build();
                if (RedpacketStatusEnum.WAIT.match(detailEntity.getStatus())) {
                    statusDto.setContent(RedpacketStatusEnum.WAIT.getContent());
                } else if (RedpacketStatusEnum.RECEIVE.match(detailEntity.getStatus())) {
                    statusDto.setContent(RedpacketStatusEnum.RECEIVE.getContent());
                } else {
                    // Any stored status other than WAIT or RECEIVE, CLOSE included, is normalised
                    // to FINISH for display.
                    statusDto.setStatus(RedpacketStatusEnum.FINISH.getCode());
                    statusDto.setContent(RedpacketStatusEnum.FINISH.getContent());
                }
            }
            // The entry is stored with a timeout of 7200, which is two hours if the adapter takes
            // seconds. Placeholders for unknown ids are cached too, so repeated lookups skip the
            // database until the entry expires.
            redisStringAdapter.set(detailKey, statusDto, 2 * 3600L);
        }
        return statusDto;
    }

    private KeyGenerator buildDetailKey(Long detailId) {
        // The key is built from a copy of the shared prefix constant with the detail id appended.
        return RedPacketRedisConstant.REDPACKET_DETAIL_KEY.copy().appendKey(detailId);
    }

    /**
     * Callers run this after updateById. A read between a delete and the update could otherwise
     * cache the old status again.
     */
    private void removeRedpacketCache(Long detailId) {
        KeyGenerator detailKey = buildDetailKey(detailId);
        redisStringAdapter.remove(detailKey);
    }

    @Override
    public void removePlanDetail(Long id) {
        log.info("移除红包投放计划[{}]对应的红包", id);
        // The id here is the plan id, not a detail id. Only the plan's active detail, as selected
        // by the mapper, is affected, and nothing happens if there is none.
        RedpacketPlanDetailEntity activeRedpacket = redpacketPlanDetailMapper.getActiveRedpacket(id);
        if (activeRedpacket != null) {
            redPacketReminderService.removeRedpacketRemind(activeRedpacket.getId());
            redpacketReceiveService.removeReceiveQueue(activeRedpacket.getId());
            // The update entity carries only the id and the CLOSE status.
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(activeRedpacket.getId());
            updateEntity.setStatus(RedpacketStatusEnum.CLOSE.getCode());
            redpacketPlanDetailMapper.updateById(updateEntity);
            removeRedpacketCache(activeRedpacket.getId());
        }
    }

    @Override
    @Async
    public void closePlanDetail(Long id) {
        RedpacketPlanDetailEntity detailEntity = redpacketPlanDetailMapper.selectById(id);
        if (detailEntity != null) {
            // 1. 更新数据信息为 已完成
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(detailEntity.getId());
            updateEntity.setStatus(RedpacketStatusEnum.FINISH.getCode());
            updateEntity.setFinishTime(new Date());
            redpacketPlanDetailMapper.updateById(updateEntity);
            // 2. 清除提醒队列
            redPacketReminderService.removeRedpacketRemind(id);
            // 3. 清除领取队列
            redpacketReceiveService.removeReceiveQueue(id);
            // 4. 删除红包详情的缓存
            removeRedpacketCache(id);
            // 5. 累计群组的红包额度
            groupTotalService.addRedpacket(detailEntity.getRelationId(), detailEntity.getTotalGrain());
        }
    }

    @Override
    public void processStatusPlan() {
        // The mapper is given the current time to select details that are due to open.
        List<RedpacketPlanDetailEntity> waitRedpacketList = redpacketPlanDetailMapper.getWaitRedpacket(new Date());
        for (RedpacketPlanDetailEntity detailEntity : waitRedpacketList) {
            log.info("红包[{}]更新为可领取状态，预计时间：{},实际时间：{}", detailEntity.getId(), DateUtils.formatDateTime(detailEntity.getReceiveTime()),
                    DateUtils.formatDateTime(new Date()));
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(detailEntity.getId());
            updateEntity.setStatus(RedpacketStatusEnum.RECEIVE.getCode());
            // The status is saved and the cache cleared before the group message is sent. Clients
            // that open the message then load RECEIVE rather than a stale WAIT.
            redpacketPlanDetailMapper.updateById(updateEntity);
            removeRedpacketCache(detailEntity.getId());
            RedPacketMessage redPacketMessage = RedPacketMessage.builder()
                    .name("定时粮食礼包").redPacketId(String.valueOf(detailEntity.getId())).typeName("定时红包").build();
            log.info("发送的红包信息：{}", JSON.toJSONString(redPacketMessage));
            // The message is posted into the group as the assistant user from configuration, with
            // the detail id as a string so clients can look up its status.
            imsdkAdapter.sendGroupMessage(detailEntity.getRelationId(), redPacketProperties.getChatRoomTimingRedPacketAssistantUserId(), redPacketMessage);
        }
    }

    @Override
    public void createPlanDetail(Long id) {
        RedpacketPlanEntity planEntity = redpacketPlanMapper.selectById(id);
        ImGroupEntity groupEntity = groupService.getGroupEntity(planEntity.getRelationId());
        // A plan whose group is missing or disabled creates nothing and leaves the plan's counters
        // unchanged.
        if (groupEntity == null || GroupStatusEnum.DISABLE.match(groupEntity.getStatus())) {
            log.info("群组[{}]已被禁用或不存在，无法开启新的红包", planEntity.getRelationId());
            return;
        }
        // 1. 检查红包是否已经达到投放的最大数量
        if (planEntity.getMaxTimes() > 0 && planEntity.getMaxTimes() <= planEntity.getCurrentTimes()) {
            RedpacketPlanEntity updatePlanEntity = new RedpacketPlanEntity();
            updatePlanEntity.setEnable(0);
            updatePlanEntity.setId(planEntity.getId());
            redpacketPlanMapper.updateById(updatePlanEntity);
            log.info("红包计划[{}]已经达到投放的最大次数", id);
            return;
        }
        // 2. 增加计划的次数
        RedpacketPlanEntity updatePlanEntity = new RedpacketPlanEntity();
        updatePlanEntity.setId(id);
        // The version and count read above go to addTimes so the mapper can reject a stale update.
        // A zero row count skips creation, so concurrent callers cannot both create a detail from
        // the same plan state.
        updatePlanEntity.setVersion(planEntity.getVersion());
        updatePlanEntity.setCurrentTimes(planEntity.getCurrentTimes());
        if (redpacketPlanMapper.addTimes(updatePlanEntity) > 0) {
            RedpacketPlanDetailEntity detailEntity = of(planEntity);
            // The detail row is inserted before its receive queue and reminder are set up from the
            // same entity.
            redpacketPlanDetailMapper.insert(detailEntity);
            redpacketReceiveService.createReceiveQueue(detailEntity);
            redPacketReminderService.addRedpacketRemind(detailEntity);
            log.info("创建红包成功，投放计划：{}", id);
        } else {
            log.error("创建红包详情失败，红包计划：{}", id);
            return;
        }

    }

    private RedpacketPlanDetailEntity of(RedpacketPlanEntity planEntity) {
        // The receive time is today's date with the plan's hour and minute, built from midnight of
        // the current day.
        Date clearNow = DateUtils.clearTimePart(new Date());
        clearNow = DateUtils.setField(clearNow, Calendar.HOUR, planEntity.getHour());
        clearNow = DateUtils.setField(clearNow, Calendar.MINUTE, planEntity.getMinute());
        RedpacketPlanDetailEntity entity = new RedpacketPlanDetailEntity();
        // The id is taken from SequenceHolder rather than the database, so it is known before
        // insert and can be used by the queue and reminder.
        entity.setId(SequenceHolder.nextLongId());
        entity.setStatus(RedpacketStatusEnum.WAIT.getCode());
        // 红包领取时间
        entity.setReceiveTime(clearNow);
        entity.setCreateTime(new Date());
        entity.setTotalGrain(planEntity.getTotalGrain());
        entity.setMinNum(planEntity.getMinNum());
        entity.setMaxNum(planEntity.getMaxNum());
        entity.setPlanId(planEntity.getId());
        // times is the count after this release, matching the increment addTimes just made. For
        // example, currentTimes 2 gives times 3.
        entity.setTimes(planEntity.getCurrentTimes() + 1);
        entity.setType(planEntity.getType());
        entity.setRelationId(planEntity.getRelationId());
        // If today's slot has already passed, the detail starts as RECEIVE instead of WAIT. For
        // example, a 20:30 plan run at 21:00 opens at once, while the same plan run at 09:00 waits
        // for processStatusPlan.
        if (DateUtils.before(clearNow, new Date())) {
            entity.setStatus(RedpacketStatusEnum.RECEIVE.getCode());
        }
        return entity;
    }
}
