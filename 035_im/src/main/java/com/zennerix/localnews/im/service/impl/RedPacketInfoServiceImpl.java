/*
 * Keeps red packet data in the database and in Redis: packet info and detail are served through a
 * cache proxy, and each packet has a list of distribution plans (the pre-split amounts) and a list
 * of claim records. createRedPacketDistributePlanAndCache soft-deletes earlier plans,
 * batch-inserts the new ones and pushes them onto a Redis list. popPlan takes one plan per call
 * from the other end of that list. addRedPacketDistributeRecord stores a claim and pushes its
 * display view onto the record list that listRedPacketDistributeRecord reads back. Both lists are
 * keyed by the packet id appended to a fixed prefix.
 */
package com.zennerix.localnews.im.service.impl;

import com.zennerix.component.mybatis.utils.MybatisBatchBuilder;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ImRedPacketDistributePlanExtendMapper;
import com.zennerix.localnews.im.domain.ImRedPacketDistributePlanMapper;
import com.zennerix.localnews.im.domain.ImRedPacketDistributeRecordExtendMapper;
import com.zennerix.localnews.im.domain.ImRedPacketMapper;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPacketDistributePlanInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.dto.UserBean;
import com.zennerix.localnews.im.entity.ImRedPacket;
import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import com.zennerix.localnews.im.entity.ImRedPacketDistributeRecord;
import com.zennerix.localnews.im.integration.UserIntegrationService;
import com.zennerix.localnews.im.param.ImRedPacketInfoCacheParam;
import com.zennerix.localnews.im.param.RedPackageDetailParam;
import com.zennerix.localnews.im.service.RedPacketInfoService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * @Description 列表redis
 * 红包总额度列表    -> 总红包的领取额度列表， 红包发送时，生成，红包领取，直接pop出列表数据返回，列表无值，表示领完
 * 红包领取记录列表   ->   红包领取记录，表示这个红包已经被领了多少次
 */
@Slf4j
@Service
public class RedPacketInfoServiceImpl implements RedPacketInfoService {

    @Autowired
    private ImRedPacketMapper imRedPacketMapper;
    @Autowired
    private RedisHashMapAdapter redisHashMapAdapter;
    @Autowired
    private RedisListAdapter redisListAdapter;
    @Autowired
    private RedPacketProperties redPacketProperties;
    @Autowired
    private SequenceCreater sequenceCreater;
    @Autowired
    private UserIntegrationService userIntegrationService;
    @Autowired
    private ImRedPacketDistributePlanExtendMapper imRedPacketDistributePlanExtendMapper;
    @Autowired
    private ImRedPacketDistributeRecordExtendMapper redPacketDistributeRecordExtendMapper;
    /**
     * loadCache and redPackageDetail both call this proxy's loadCache with different parameter
     * objects, and each casts the returned Object to the type it expects.
     */
    @Autowired
    private RedPacketCacheProxyService redPacketCacheProxyService;

    @Override
    public ImRedPacketInfo loadCache(Long redPacketId) {
        // A null result from the proxy passes through as null.
        return (ImRedPacketInfo) redPacketCacheProxyService.loadCache(ImRedPacketInfoCacheParam.builder().redPacketId(redPacketId).build());
    }

    @Override
    public void clearCache(Long redPacketId) {
        if (Objects.isNull(redPacketId)) {
            log.warn("红包id为空");
            return;
        }
        String redPacketIdStr = Objects.toString(redPacketId);
        // Only this packet's field is removed from the shared RED_PACKET_INFO hash, so other
        // packets' cached entries stay.
        redisHashMapAdapter.remove(RedPacketRedisCons.RED_PACKET_INFO, redPacketIdStr);
    }

    @Override
    public void createRedPacketDistributePlanAndCache(List<ImRedPacketDistributePlan> distributePlans, Long redPacketId) {
        // With no plans or no packet id, the call only logs, and neither the database nor Redis is
        // touched.
        if (CollectionUtils.isEmpty(distributePlans) || Objects.isNull(redPacketId)) {
            log.warn("添加红包领取计划失败，请求参数有误: distributePlans: [{}], redPacketId: [{}]", distributePlans, redPacketId);
            return;
        }
        // One timestamp is shared by every soft-delete in this call.
        Date now = new Date();
        // copy() is taken before appendKey so the per-packet key is built on its own object rather
        // than on the shared constant.
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_DISTRIBUTE_PLAN.copy().appendKey(Objects.toString(redPacketId));
        List<ImRedPacketDistributePlan> oldPlans = imRedPacketDistributePlanExtendMapper.listByRedPacketId(redPacketId);
        if (!CollectionUtils.isEmpty(oldPlans)) {
            if (log.isDebugEnabled()) {
                log.debug("redPacketId: [{}] 已存在领取计划，先置为已删除", redPacketId);
            }
            // One update object is reused for every old plan and only its id changes. Being a
            // selective update, it writes just the delete time, modify time and delete flag.
            ImRedPacketDistributePlan update = new ImRedPacketDistributePlan();
            update.setDeleteTime(now);
            update.setModifyTime(now);
            update.setDeleteFlag((byte) 1);
            oldPlans.forEach(p -> {
                update.setId(p.getId());
                imRedPacketDistributePlanExtendMapper.updateByPrimaryKeySelective(update);
            });
            // The old Redis list is dropped so the new plans are not mixed with old ones still
            // waiting to be popped.
            redisListAdapter.remove(key);
        }
        // The new plans are written only after the old rows have been flagged as deleted.
        MybatisBatchBuilder.create(ImRedPacketDistributePlanMapper.class, distributePlans).run((mapper, plan)->{
            mapper.insert(plan);
        });
        // The list is filled after the database insert and expires after the configured time. Once
        // it has expired, popPlan returns null for this packet.
        redisListAdapter.leftPush(key, distributePlans);
        redisListAdapter.expire(key, this.redPacketProperties.getDistributePlanExpireTime());
    }

    @Override
    public List<RedPacketDistributeRecordInfo> listRedPacketDistributeRecord(Long redPacketId) {
        if (Objects.isNull(redPacketId)) {
            return Lists.newArrayList();
        }
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_DISTRIBUTE_RECORD.copy().appendKey(Objects.toString(redPacketId));
        // The range 0 to -1 covers the whole list. Records are left-pushed in
        // addRedPacketDistributeRecord, so the most recent claim comes first.
        List<RedPacketDistributeRecordInfo> infos = redisListAdapter.range(key, 0L, -1L, RedPacketDistributeRecordInfo.class);
        if (CollectionUtils.isEmpty(infos)) {
            // A missing or empty list becomes an empty list, so callers never receive null.
            infos = Lists.newArrayList();
        }
        return infos;
    }

    @Override
    public RedPacketDistributeRecordInfo addRedPacketDistributeRecord(RedPacketDistributePlanInfo planInfo, Long userId) {
        // With no plan or no user, the method returns null and writes nothing.
        if (Objects.isNull(planInfo) || Objects.isNull(userId)) {
            log.warn("添加领取记录失败，参数有误，请求参数: info: [{}], userId: [{}]", planInfo, userId);
            return null;
        }
        Date now = new Date();
        ImRedPacketDistributeRecord record = new ImRedPacketDistributeRecord();
        // Amount, plan id and plan index come from the popped plan, tying each record to the exact
        // slot it used up.
        record.setAmount(planInfo.getRedPacketAmount());
        record.setRedPacketDistributePlanId(planInfo.getId());
        record.setRedPacketDistributePlanIndex(planInfo.getTIndex());
        record.setRedPacketId(planInfo.getRedPacketId());
        record.setUserId(userId);
        record.setCreateTime(now);
        record.setDeleteFlag((byte) 0);
        record.setDeleteTime(null);
        // The id comes from the sequence generator, not from the database.
        record.setId(this.sequenceCreater.nextLongId());
        record.setModifyTime(now);
        this.redPacketDistributeRecordExtendMapper.insertSelective(record);
        // The record is saved before conversion. Conversion adds the user's nickname and head
        // image, so the Redis entry carries display data that the database row does not.
        RedPacketDistributeRecordInfo recordInfo = convert(record);
        this.redisListAdapter.leftPush(RedPacketRedisCons.RED_PACKET_DISTRIBUTE_RECORD.copy().appendKey(Objects.toString(planInfo.getRedPacketId())), recordInfo);
        return recordInfo;
    }

    @Override
    public RedPacketDistributePlanInfo popPlan(Long redPacketId) {
        if (Objects.isNull(redPacketId)) {
            return null;
        }
        KeyGenerator key = RedPacketRedisCons.RED_PACKET_DISTRIBUTE_PLAN.copy().appendKey(Objects.toString(redPacketId));
        // rightPop removes the plan it returns, so each pushed plan is handed out at most once.
        // Null means the list is empty or has expired.
        ImRedPacketDistributePlan plan = this.redisListAdapter.rightPop(key, ImRedPacketDistributePlan.class);
        if (Objects.nonNull(plan)) {
            return convert(plan);
        }
        return null;
    }

    @Override
    public RedPackageDetailDto redPackageDetail(RedPackageDetailParam param) {
        return (RedPackageDetailDto) redPacketCacheProxyService.loadCache(param);
    }

    /**
     * Copies same-named fields, fills nickname and head image only when the user lookup finds
     * someone, and formats createTime with the hour-minute-second pattern. createTime must be
     * non-null; addRedPacketDistributeRecord always sets it.
     */
    private RedPacketDistributeRecordInfo convert(ImRedPacketDistributeRecord record) {
        RedPacketDistributeRecordInfo info = new RedPacketDistributeRecordInfo();
        BeanUtils.copyProperties(record, info);
        UserBean userBean = this.userIntegrationService.selectUserFromCache(record.getUserId());
        if (Objects.nonNull(userBean)) {
            info.setNickName(userBean.getNickname());
            info.setHeadImg(userBean.getHeadImg());
        }
        info.setReceivedTime(DateUtils.PATTERN_HOUR_MINUTE_SECEND_FORMAT.get().format(record.getCreateTime()));
        return info;
    }

    private RedPacketDistributePlanInfo convert(ImRedPacketDistributePlan plan) {
        // A plain property copy; nothing else is added.
        RedPacketDistributePlanInfo planVO = RedPacketDistributePlanInfo.builder().build();
        BeanUtils.copyProperties(plan, planVO);
        return planVO;
    }

    private ImRedPacketInfo convert(ImRedPacket redPacket) {
        // A null packet gives an empty info object instead of null.
        ImRedPacketInfo info = ImRedPacketInfo.builder().build();
        if (Objects.nonNull(redPacket)) {
            BeanUtils.copyProperties(redPacket, info);
        }
        return info;
    }
}
