/*
 * Manages the lifecycle of scheduled red packets for groups, each a detail row created from a plan
 * row. createPlanDetail makes a detail in WAIT or RECEIVE status, and registers its receive queue
 * and reminder. processStatusPlan moves due WAIT details to RECEIVE. closePlanDetail or
 * removePlanDetail end a detail and tear down its queue and reminder. Status reads go through a
 * Redis cache keyed by detail id. Each method that changes a detail's status also evicts that
 * cache entry, so the next read rebuilds it from the database.
 */
package com.zennerix.localnews.im.activity.impl;

import cn.hutool.core.date.DateUtil;

import com.zennerix.localnews.im.activity.RedPacketReminderService;
import com.zennerix.localnews.im.activity.RedPacketService;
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
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.config.SequenceHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class RedPacketServiceImpl implements RedPacketService {
    private static final Logger log = LoggerFactory.getLogger(RedPacketServiceImpl.class);

    /**
     * All collaborators are final-less fields filled by the Lombok all-args constructor, so Spring
     * injects them through that single constructor.
     */
    private RedpacketPlanDetailMapper redpacketPlanDetailMapper;
    private RedpacketPlanMapper redpacketPlanMapper;
    private RedPacketReminderService redPacketReminderService;
    private RedpacketReceiveService redpacketReceiveService;
    private RedPacketProperties redPacketProperties;
    private RedisStringAdapter redisStringAdapter;
    private GroupService groupService;
    private GroupTotalService groupTotalService;


    @Override
    public RedPackageDto getClosestRedpacket(BaseGroupParam param) {
        // Only details whose receive time falls before four hours from now are considered by the
        // mapper query.
        Date closestTime = DateUtils.addField(new Date(), Calendar.HOUR, 4);
        RedpacketPlanDetailEntity closestRedpacket = redpacketPlanDetailMapper.getClosestRedpacket(param.getGroupId(), closestTime);
        if (closestRedpacket == null) {
            return null;
        }
        String dayStr = "今天";
        // Any receive time that is not on the current calendar day gets the second day label
        // instead of the first.
        if (!DateUtil.isSameDay(new Date(), closestRedpacket.getReceiveTime())) {
            dayStr = "明天";
        }
        RedPackageDto packageInfo = RedPackageDto.builder()
                .title(redPacketProperties.getDefaultRedpacketTitle())
                .redpacketId(closestRedpacket.getId())
                .startTime(closestRedpacket.getReceiveTime())
                .status(closestRedpacket.getStatus())
                .dayStr(dayStr)
                .enableNotify(redPacketReminderService.enableRemind(param.getUserId(), param.getGroupId()))
                .build();

        // RECEIVE shows distribution text without a time string; WAIT and every other status both
        // carry an hour-minute receive time string.
        if (RedpacketStatusEnum.RECEIVE.match(closestRedpacket.getStatus())) {
            packageInfo.setContent("粮食礼包派发中");
        } else if (RedpacketStatusEnum.WAIT.match(closestRedpacket.getStatus())) {
            String receiveTime = DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(closestRedpacket.getReceiveTime());
            packageInfo.setReceiveTimeStr(receiveTime);
            packageInfo.setContent("准时开抢");
        } else {
            String receiveTime = DateUtils.PATTERN_HOUR_MINUTE_FORMAT.get().format(closestRedpacket.getReceiveTime());
            packageInfo.setReceiveTimeStr(receiveTime);
            packageInfo.setContent("礼包派完了");
        }
        return packageInfo;
    }

    @Override
    public RedPackageStatusDto getStatus(RedPackageStatusParam param) {
        return loadRedpacketCache(param.getRedPackageId());
    }

    /**
     * 加载红包缓存状态
     */
    private RedPackageStatusDto loadRedpacketCache(Long detailId) {
        // Cache-aside read: Redis first, then the database on a miss, then the result is written
        // back for later calls.
        KeyGenerator detailKey = buildDetailKey(detailId);
        RedPackageStatusDto statusDto = redisStringAdapter.get(detailKey, RedPackageStatusDto.class);
        if (null == statusDto) {
            RedpacketPlanDetailEntity detailEntity = redpacketPlanDetailMapper.selectById(detailId);
            // An unknown id still gets a cached placeholder with FINISH status and the CLOSE text,
            // so repeated lookups of it skip the database until the entry expires.
            if (null == detailEntity) {
                statusDto = RedPackageStatusDto.builder()
                        .id(detailId)
                        .senderImg(redPacketProperties.getDefaultRedpacketHeadImg())
                        .title(redPacketProperties.getDefaultRedpacketTitle())
                        .content(RedpacketStatusEnum.CLOSE.getContent())
                        .status(RedpacketStatusEnum.FINISH.getCode())
                        .build();
            } else {
                statusDto = RedPackageStatusDto.builder()
                        .senderImg(redPacketProperties.getDefaultRedpacketHeadImg())
                        .title(redPacketProperties.getDefaultRedpacketTitle())
                        .id(detailId)
                        .relationId(detailEntity.getRelationId())
                        .status(detailEntity.getStatus())
                        .receiveTime(detailEntity.getReceiveTime())
                        .build();
                if (RedpacketStatusEnum.WAIT.match(detailEntity.getStatus())) {
                    statusDto.setContent(RedpacketStatusEnum.WAIT.getContent());
                } else if (RedpacketStatusEnum.RECEIVE.match(detailEntity.getStatus())) {
                    statusDto.setContent(RedpacketStatusEnum.RECEIVE.getContent());
                } else {
                    // Any status other than WAIT or RECEIVE, CLOSE included, is reported to
                    // callers as FINISH.
                    statusDto.setStatus(RedpacketStatusEnum.FINISH.getCode());
                    statusDto.setContent(RedpacketStatusEnum.FINISH.getContent());
                }
            }
            // Expiry value 7200 (60 * 60 * 2); status changes elsewhere evict the entry rather
            // than wait for this.
            redisStringAdapter.set(detailKey, statusDto, 60 * 60 * 2L);
        }
        return statusDto;
    }

    private KeyGenerator buildDetailKey(Long detailId) {
        // The shared key template is copied before the id is appended, so the constant itself is
        // never altered.
        return RedPacketRedisConstant.REDPACKET_DETAIL_KEY.copy().appendKey(detailId);
    }

    private void removeRedpacketCache(Long detailId) {
        KeyGenerator detailKey = buildDetailKey(detailId);
        redisStringAdapter.remove(detailKey);
    }

    @Override
    public void removePlanDetail(Long planId) {
        log.info("移除红包投放计划[{}]对应的红包", planId);
        // Only the plan's currently active detail is touched; if there is none the call does
        // nothing.
        RedpacketPlanDetailEntity activeRedpacket = redpacketPlanDetailMapper.getActiveRedpacket(planId);
        if (activeRedpacket != null) {
            redPacketReminderService.removeRedpacketRemind(activeRedpacket.getId());
            redpacketReceiveService.removeReceiveQueue(activeRedpacket.getId());
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(activeRedpacket.getId());
            updateEntity.setStatus(RedpacketStatusEnum.CLOSE.getCode());
            // Only id and status are set on the update entity, so the update changes just the
            // status column to CLOSE.
            redpacketPlanDetailMapper.updateById(updateEntity);
            // The cache is evicted after the database update so a reload sees CLOSE, which
            // getStatus reports as FINISH.
            removeRedpacketCache(activeRedpacket.getId());
        }
    }

    /**
     * Runs on a Spring async executor when called through the proxy, so the caller does not wait
     * for the cleanup or the group total update.
     */
    @Async
    @Override
    public void closePlanDetail(Long redpacketDetailId) {
        RedpacketPlanDetailEntity detailEntity = redpacketPlanDetailMapper.selectById(redpacketDetailId);
        if (detailEntity != null) {
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(detailEntity.getId());
            updateEntity.setStatus(RedpacketStatusEnum.FINISH.getCode());
            updateEntity.setFinishTime(new Date());
            redpacketPlanDetailMapper.updateById(updateEntity);
            redPacketReminderService.removeRedpacketRemind(redpacketDetailId);
            redpacketReceiveService.removeReceiveQueue(redpacketDetailId);
            removeRedpacketCache(redpacketDetailId);

            // The detail's full totalGrain is added to the group's totals keyed by relationId.
            groupTotalService.addRedpacket(detailEntity.getRelationId(), detailEntity.getTotalGrain());
        }
    }

    @Override
    public void processStatusPlan() {
        // Details still in WAIT whose time has come, as judged by the mapper against the current
        // time.
        List<RedpacketPlanDetailEntity> waitRedpacketList = redpacketPlanDetailMapper.getWaitRedpacket(new Date());
        for (RedpacketPlanDetailEntity detailEntity : waitRedpacketList) {
            log.info("红包[{}]更新为可领取状态，预计时间：{},实际时间：{}", detailEntity.getId(), DateUtils.formatDateTime(detailEntity.getReceiveTime()), DateUtils.formatDateTime(new Date()));
            RedpacketPlanDetailEntity updateEntity = new RedpacketPlanDetailEntity();
            updateEntity.setId(detailEntity.getId());
            updateEntity.setStatus(RedpacketStatusEnum.RECEIVE.getCode());
            redpacketPlanDetailMapper.updateById(updateEntity);
            // Evicting per detail makes the next getStatus rebuild and report RECEIVE instead of a
            // cached WAIT.
            removeRedpacketCache(detailEntity.getId());
        }
    }

    @Override
    public void createPlanDetail(Long planId) {
        //判定红包计划是否已经创建详情
        RedpacketPlanDetailEntity activeRedpacket = redpacketPlanDetailMapper.getActiveRedpacket(planId);
        // At most one active detail per plan: a second call while one exists leaves everything
        // unchanged.
        if (null != activeRedpacket) {
            log.info("红包计划[{}]已经存在对应的可用状态的红包，不重复创建", planId);
            return;
        }
        //判定群组是否已经存在
        RedpacketPlanEntity planEntity = redpacketPlanMapper.selectById(planId);
        ImGroupEntity groupEntity = groupService.getGroupEntity(planEntity.getRelationId());
        // A missing or disabled group stops creation without changing the plan.
        if (groupEntity == null || GroupStatusEnum.DISABLE.match(groupEntity.getStatus())) {
            log.info("群组[{}]已被禁用或不存在，无法开启新的红包", planEntity.getRelationId());
            return;
        }
        //判定红包是否已经达到投放最大次数
        if (planEntity.getMaxTimes() > 0 && planEntity.getMaxTimes() <= planEntity.getCurrentTimes()) {
            //移除该红包投放
            RedpacketPlanEntity updatePlanEntity = new RedpacketPlanEntity();
            updatePlanEntity.setEnable(0);
            updatePlanEntity.setId(planEntity.getId());
            redpacketPlanMapper.updateById(updatePlanEntity);
            log.info("红包计划[{}]已经达到投放的最大次数", planId);
            return;
        }
        //创建红包
        RedpacketPlanEntity updatePlanEntity = new RedpacketPlanEntity();
        updatePlanEntity.setId(planId);
        updatePlanEntity.setVersion(planEntity.getVersion());
        updatePlanEntity.setCurrentTimes(planEntity.getCurrentTimes());
        // The increment is sent with the version and count read above. A detail is inserted only
        // if the mapper reports changed rows; a result of 0 creates nothing and is logged.
        if (redpacketPlanMapper.addTimes(updatePlanEntity) > 0) {
            RedpacketPlanDetailEntity detailEntity = of(planEntity);
            redpacketPlanDetailMapper.insert(detailEntity);
            // The queue and reminder are registered only after the insert, and both use the
            // detail's generated id.
            redpacketReceiveService.createReceiveQueue(detailEntity);
            redPacketReminderService.addRedpacketRemind(detailEntity);
            log.info("创建红包成功，投放计划：{}", planId);
        } else {
            log.error("创建红包详情失败，红包计划：{}", planId);
        }
    }

    private RedpacketPlanDetailEntity of(RedpacketPlanEntity planEntity) {
        // The receive time is today at the plan's hour and minute, with the seconds cleared by
        // clearTimePart.
        Date clearNow = DateUtils.clearTimePart(new Date());
        clearNow = DateUtils.setField(clearNow, Calendar.HOUR, planEntity.getHour());
        clearNow = DateUtils.setField(clearNow, Calendar.MINUTE, planEntity.getMinute());

        RedpacketPlanDetailEntity entity = new RedpacketPlanDetailEntity();
        entity.setId(SequenceHolder.nextLongId());
        entity.setStatus(RedpacketStatusEnum.WAIT.getCode());
        entity.setReceiveTime(clearNow);
        entity.setCreateTime(new Date());
        entity.setTotalGrain(planEntity.getTotalGrain());
        entity.setMinNum(planEntity.getMinNum());
        entity.setMaxNum(planEntity.getMaxNum());
        entity.setPlanId(planEntity.getId());
        // The detail records which run it is, one past the count read before addTimes.
        entity.setTimes(planEntity.getCurrentTimes() + 1);
        entity.setType(planEntity.getType());
        entity.setRelationId(planEntity.getRelationId());
        // A slot that has already passed today opens at once. For example, a 09:30 plan created at
        // 10:00 starts in RECEIVE rather than WAIT.
        if (DateUtils.before(clearNow, new Date())) {
            entity.setStatus(RedpacketStatusEnum.RECEIVE.getCode());
        }
        return entity;
    }
}
