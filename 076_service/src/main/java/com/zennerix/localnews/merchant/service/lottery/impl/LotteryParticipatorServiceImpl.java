/*
 * Records lottery participation. Real joins go straight to the join strategy manager, while
 * virtual participants are made from user-service virtual users and sent through the same strategy
 * with a VIRTUAL join source. The half-hour virtual path builds a batch of participants with
 * scheduled times, caches it in Redis under a key for the phase and half-hour slot, joins the
 * entries that DateUtils.before accepts, and writes the rest back. Repeated calls within one slot
 * therefore work through a single batch. getJoinInfo reports remaining join times, with one rule
 * for the WEB platform and another for all others.
 */
package com.zennerix.localnews.merchant.service.lottery.impl;

import com.zennerix.localnews.common.constant.PlatformEnum;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.domain.lottery.LotteryParticipatorMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinStateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.activity.LotteryAddVirtualParam;
import com.zennerix.localnews.merchant.param.activity.LotteryCheckJoinTimesParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.config.ActivityProperties;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryParticipatorService;
import com.zennerix.localnews.merchant.service.lottery.cache.LotteryCacheManage;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchant.service.lottery.strategy.JoinStrategyManage;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 抽奖参与用户Service
 *
 */
@Service
public class LotteryParticipatorServiceImpl implements LotteryParticipatorService {
    private static final Logger log = LoggerFactory.getLogger(LotteryParticipatorServiceImpl.class);

    /**
     * Shared by real joins and both virtual paths, so all of them go through the same join
     * strategies.
     */
    private final JoinStrategyManage joinStrategyManage;
    private final LotteryParticipatorMapper lotteryParticipatorMapper;
    private final SequenceCreater sequenceCreater;
    private final LotteryCacheManage lotteryCacheManage;
    private final UserIntegrationService userIntegrationService;
    private final LotteryPhaseMapper lotteryPhaseMapper;

    /**
     * Holds the per-slot batches of pending virtual participants between addVirtual(Long) calls.
     */
    private final RedisStringAdapter redisStringAdapter;
    /**
     * Supplies the half-hour minimum and maximum virtual participant counts used to size each
     * batch.
     */
    private final ActivityProperties activityProperties;


    @Autowired
    public LotteryParticipatorServiceImpl(final JoinStrategyManage joinStrategyManage,
                                          final LotteryParticipatorMapper lotteryParticipatorMapper,
                                          final SequenceCreater sequenceCreater,
                                          final LotteryCacheManage lotteryCacheManage,
                                          final UserIntegrationService userIntegrationService,
                                          final LotteryPhaseMapper lotteryPhaseMapper,
                                          final RedisStringAdapter redisStringAdapter,
                                          final ActivityProperties activityProperties) {
        this.joinStrategyManage = joinStrategyManage;
        this.lotteryParticipatorMapper = lotteryParticipatorMapper;
        this.sequenceCreater = sequenceCreater;
        this.lotteryCacheManage = lotteryCacheManage;
        this.userIntegrationService = userIntegrationService;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.redisStringAdapter = redisStringAdapter;
        this.activityProperties = activityProperties;
    }


    /**
     * 执行参与业务
     *
     * @param param 入参
     * @return 参与结果
     */
    @Override
    public LotteryJoinResultDTO join(final LotteryPhaseJoinParam param) {
        // The context carries only the param, with no join source or join time, unlike the
        // contexts built in addVirtualJoin.
        return joinStrategyManage.execute(LotteryJoinContext.builder()
                .param(param)
                .build());
    }


    /**
     * 保存参与记录
     *
     * @param entity 参与实体
     */
    @Override
    public Message save(final LotteryParticipatorEntity entity) {
        // The id always comes from the sequence, replacing any id the caller set, before the
        // insert result is wrapped in a Message.
        entity.setId(sequenceCreater.nextLongId());
        return Message.build(lotteryParticipatorMapper.insert(entity));
    }


    /**
     * 获取参与用户数量
     *
     * @param phaseId  期数id
     * @param userType 用户类型
     * @return 数量
     */
    @Override
    public int countUserType(final Long phaseId, final LotteryUserTypeEnum userType) {
        // userType must not be null, because its code is read here.
        return lotteryParticipatorMapper.countUserType(phaseId, userType.getCode());
    }


    /**
     * 虚拟参与
     *
     * @param phaseId 期数id
     */
    @Override
    public void addVirtual(final Long phaseId) {
        // Example: phase 7 on day 5 at 14:40 gives the base key plus 7 plus "51430", so each phase
        // gets one batch per half-hour slot.
        final KeyGenerator key = RedisConfig.LOTTERY_TEMP_VIRTUAL_KEY.copy().appendKey(phaseId).appendKey(getHalfHourKey());
        List<LotteryParticipatorEntity> virtualUsers;
        // 读取当前半小时内已生成的参与用户信息
        if (redisStringAdapter.hasKey(key)) {
            final TypeReference<List<LotteryParticipatorEntity>> typeReference = new TypeReference<List<LotteryParticipatorEntity>>() {
            };
            virtualUsers = redisStringAdapter.get(key, typeReference);
        } else {
            // 生成参与用户信息
            final int currentMin = 30 - (LocalDateTime.now().getMinute() % 30);
            // Both bounds are scaled by the share of the slot that remains, with integer division.
            // For example, min 60, max 90 and 20 minutes left give nextInt(40, 60), a value from
            // 40 to 59.
            int randomNum = RandomUtils.nextInt(activityProperties.getHalfHourMinNum() * currentMin / 30, activityProperties.getHalfHourMaxNum() * currentMin / 30);
            // Late in a slot the scaled bounds can drop to 0, so at least one virtual user is
            // always requested.
            randomNum = randomNum < 1 ? 1 : randomNum;
            final List<UserInfoDTO> virtualList = userIntegrationService.getVirtualUserList(randomNum);
            virtualUsers = virtualList.stream().map(v ->
                    LotteryParticipatorEntity.builder()
                            .createTime(getRandomDate()).headImg(v.getHeadImg())
                            .nickName(v.getNickname()).userId(v.getId()).build()).collect(Collectors.toList());
            // Sorts by scheduled time, earliest first. Every time falls within one half hour (at
            // most 1,800,000 ms apart), so the difference fits in an int.
            virtualUsers.sort((o1, o2) -> (int) (o1.getCreateTime().getTime() - o2.getCreateTime().getTime()));
            // Caching the batch means later calls in the same slot reuse these users and times
            // instead of generating new ones.
            redisStringAdapter.set(key, virtualUsers, 1800L);
        }
        // 参与抽奖
        final List<LotteryParticipatorEntity> afterJoin = Lists.newArrayList();
        afterJoin.addAll(virtualUsers);
        virtualUsers.forEach(u -> {
            if (DateUtils.before(u.getCreateTime())) {
                // A null time makes addVirtualJoin use the current time, and false keeps the
                // actual join limits in force.
                addVirtualJoin(u.getUserId(), phaseId, null, false);
                // Removal relies on the entity's equals, matching the same object taken from
                // afterJoin.
                afterJoin.remove(u);
            }
        });
        // Only the entries not yet due are written back, and the expiry is set again on each call.
        redisStringAdapter.set(key, afterJoin, 1800L);
    }

    /**
     * 虚拟参与
     *
     * @param param 入参
     */
    @Override
    public void addVirtual(final LotteryAddVirtualParam param) {
        // Returns with no effect when the count or the phase is missing. getSeconds is used as an
        // exclusive upper bound below, so it must be non-null and at least 1.
        if (null == param.getNum() || null == param.getPhaseId()) return;
        final List<UserInfoDTO> virtualUserList = userIntegrationService.getVirtualUserList(param.getNum());
        // The first user joins 1 second from now, and each later one is spaced by nextInt(1,
        // seconds) more seconds. With seconds = 5 the offsets could be 1, 4, 6 and so on.
        int seconds = 1;
        for (final UserInfoDTO virtual : virtualUserList) {
            Date createTime = new Date();
            createTime = DateUtils.addField(createTime, Calendar.SECOND, seconds);
            createTime = DateUtils.addField(createTime, Calendar.MILLISECOND, RandomUtils.nextInt(0, 1000));
            // true lets these scheduled virtual joins skip the actual join limits.
            addVirtualJoin(virtual.getId(), param.getPhaseId(), createTime, true);
            seconds += RandomUtils.nextInt(1, param.getSeconds());
        }
    }


    /**
     * Builds a join param holding only the user and phase, and tags the context as a VIRTUAL join
     * with the given time and limit flag.
     */
    private void addVirtualJoin(final Long userId, final Long phaseId, Date createTime, final Boolean skipLimit) {
        final LotteryPhaseJoinParam param = new LotteryPhaseJoinParam();
        param.setUserId(userId);
        param.setPhaseId(phaseId);
        if (createTime == null) {
            createTime = new Date();
        }
        DateUtils.setField(createTime, Calendar.MILLISECOND, RandomUtils.nextInt(0, 1000));
        final LotteryJoinContext joinContext = LotteryJoinContext.builder()
                .param(param)
                .joinSource(LotteryJoinSourceEnum.VIRTUAL)
                .joinTime(createTime)
                .skipActualLimit(skipLimit)
                .build();
        joinStrategyManage.execute(joinContext);
    }

    /**
     * Returns a random instant between now and the next half-hour boundary. At 14:40:15.500 the
     * boundary is 15:00:00.000, so the offset is drawn from [0, 1,184,500) ms.
     */
    private Date getRandomDate() {
        final Date now = new Date();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);

        final Calendar afterHalfHour = Calendar.getInstance();
        afterHalfHour.setTime(now);
        // 清空秒 和毫秒
        afterHalfHour.set(Calendar.SECOND, 0);
        afterHalfHour.set(Calendar.MILLISECOND, 0);
        // 获取分钟
        final int minute = afterHalfHour.get(Calendar.MINUTE);
        if (minute >= 30) {
            afterHalfHour.set(Calendar.MINUTE, 0);
            // Setting minute 0 and adding an hour gives the next top of the hour, and Calendar
            // carries the change into the next day after 23:30.
            afterHalfHour.add(Calendar.HOUR, 1);
        } else {
            afterHalfHour.set(Calendar.MINUTE, 30);
        }
        // The gap is at most 30 minutes, so the millisecond difference fits in an int.
        final int diffMillSeconds = (int) (afterHalfHour.getTimeInMillis() - calendar.getTimeInMillis());
        calendar.add(Calendar.MILLISECOND, RandomUtils.nextInt(0, diffMillSeconds));
        return calendar.getTime();
    }

    private String getHalfHourKey() {
        final LocalDateTime now = LocalDateTime.now();
        final int minute = now.getMinute();
        // Day of month and hour are joined with no padding. Day 5 at 14:40 gives "514", and the
        // suffix then makes it "51430".
        String key = now.getDayOfMonth() + "" + now.getHour();
        if (minute >= 30) {
            key += "30";
        } else {
            key += "00";
        }
        return key;
    }

    /**
     * 获取参与信息
     *
     * @param param 入参
     * @return 参与状态
     */
    @Override
    public LotteryJoinStateDTO getJoinInfo(LotteryCheckJoinTimesParam param) {
        // Both flags start false, so each branch only has to set the ones that apply.
        LotteryJoinStateDTO stateDTO = new LotteryJoinStateDTO();
        stateDTO.setNewbie(false);
        stateDTO.setFree(false);
        // 免费次数
        if (Objects.equals(PlatformEnum.WEB.getCode(), param.getPlatform())) {
            if (lotteryCacheManage.hasGlobalJoinTimes(param.getUserId())) {
                stateDTO.setJoinTimes(1);
            } else {
                stateDTO.setJoinTimes(0);
            }
            stateDTO.setFree(true);
        } else {
            // On other platforms a user is a newbie only if created on the current day, and only a
            // newbie can be marked free, based on the free join time cache.
            stateDTO.setNewbie(isNewbie(param));
            if (stateDTO.getNewbie()) {
                stateDTO.setFree(lotteryCacheManage.hasFreeJoinTime(param.getUserId()));
            }
            //参与次数
            setMaxTimesAndMaxType(param);
            // Remaining times are the phase maximum minus the app joins counted for the max type.
            // For example, max 5 with 2 used gives 3.
            stateDTO.setJoinTimes((int) (param.getMaxTimes() - lotteryCacheManage.getAppJoinTimes(param.getPhaseId(), param.getUserId(), param.getMaxType())));
        }
        return stateDTO;
    }

    private void setMaxTimesAndMaxType(LotteryCheckJoinTimesParam param) {
        // If either value is missing, both are reloaded from the phase, which overwrites the one
        // that was present. The param is changed in place.
        if (null == param.getMaxTimes() || Objects.isNull(param.getMaxType())) {
            LotteryPhaseCoreInfoDTO phaseInfo = lotteryPhaseMapper.getCorePhaseInfo(param.getPhaseId());
            param.setMaxTimes(phaseInfo.getMaxTimes());
            param.setMaxType(phaseInfo.getMaxType());
        }
    }

    private boolean isNewbie(LotteryCheckJoinTimesParam param) {
        // The create time passed in is used first, and the user is fetched from the user service
        // only when it is absent.
        Date userCreateTime = param.getUserCreateTime();
        if (userCreateTime == null) {
            UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(param.getUserId());
            userCreateTime = cacheUser.getCreateTime();
        }
        return DateUtils.isSameDay(userCreateTime, new Date());
    }
}
