package com.zennerix.localnews.merchant.service.lottery.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.domain.lottery.LotteryParticipatorMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.merchant.domain.lottery.LotteryWinnerMapper;
import com.zennerix.localnews.msg.dto.LocationDTO;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryAwardDetailDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCalculateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCalculatePartDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.entity.lottery.ActivityPrizeEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.entity.lottery.LotteryWinnerEntity;
import com.zennerix.localnews.msg.integration.LocationIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseDetailParam;
import com.zennerix.localnews.merchant.param.activity.LotteryPhaseJoinParam;
import com.zennerix.localnews.merchant.service.config.ActivityProperties;
import com.zennerix.localnews.merchant.service.enums.ActivityPrizeStatusEnum;
import com.zennerix.localnews.merchant.service.enums.AwardTypeEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryPhaseStatusEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryUserTypeEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryWinnerStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryAwardService;
import com.zennerix.localnews.merchant.service.lottery.LotteryDrawService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPhaseService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPrizeService;
import com.zennerix.localnews.merchant.service.lottery.LotteryPushService;
import com.zennerix.localnews.merchant.service.lottery.LotteryWinnerService;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchant.service.lottery.strategy.JoinStrategyManage;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LotteryDrawServiceImpl implements LotteryDrawService {

    private static final Logger log = LoggerFactory.getLogger(LotteryDrawServiceImpl.class);

    private final JoinStrategyManage joinStrategyManage;
    private final LotteryParticipatorMapper lotteryParticipatorMapper;

    /**
     * 参与开奖计算的人数，其中最后一位为补充的虚拟用户
     */
    private static final Integer CAL_NUM = 50;

    private final ActivityProperties activityProperties;
    private final UserIntegrationService userIntegrationService;
    private final LotteryPhaseService lotteryPhaseService;
    private final LotteryWinnerService lotteryWinnerService;
    private final LotteryPrizeService lotteryPrizeService;
    private final LotteryAwardService lotteryAwardService;
    private final LotteryPhaseMapper lotteryPhaseMapper;
    private final LotteryWinnerMapper lotteryWinnerMapper;
    private final LotteryPushService lotteryPushService;
    private final MerchantInfoFacadeService merchantInfoFacadeService;
    private final LocationIntegrationService locationIntegrationService;

    private static final ThreadLocal<DateFormat> CUSTOM_FORMAT = ThreadLocal.withInitial(()
            -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));


    private LotteryParticipatorEntity getVirtualUser(Date lastJoinTime) {
        List<UserInfoDTO> virtualUserList = userIntegrationService.getVirtualUserList(1);
        UserInfoDTO userInfoDTO = virtualUserList.get(0);

        LotteryParticipatorEntity entity = new LotteryParticipatorEntity();
        entity.setUserId(userInfoDTO.getId());
        entity.setNickName(userInfoDTO.getNickname());
        entity.setHeadImg(userInfoDTO.getHeadImg());
        entity.setCreateTime(DateUtils.addField(lastJoinTime, Calendar.SECOND, 1));

        return entity;
    }

    @Override
    public void execAsyncDraw(LotteryJoinContext context) {
        // 延迟一秒
        try {
            TimeUnit.SECONDS.sleep(1L);
        } catch (InterruptedException ignored) {
        }
        log.info("活动开奖，请求参数：{}", JSON.toJSONString(context));
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        List<LotteryParticipatorEntity> lastJoinUsers = lotteryParticipatorMapper.getLastJoinUser(phaseInfo.getPhaseId(), CAL_NUM - 1);
        if (lastJoinUsers.size() < CAL_NUM - 1) {
            // 人数不足，终止并重启本期
            log.error("活动[{}]开奖失败，人数不足", phaseInfo.getPhaseId());
            abandonPhase(context);
            return;
        }
        Date lastUserJoinTime = lastJoinUsers.get(0).getCreateTime();
        // 虚拟用户的参与时间设置为最后一位参与人之后1秒
        LotteryParticipatorEntity virtualUser = getVirtualUser(lastUserJoinTime);
        LotteryParticipatorEntity winner;
        if (Objects.equals(phaseInfo.getActualFlag(), 1)) {
            winner = lotteryParticipatorMapper.getRandomParticipator(phaseInfo.getPhaseId(), LotteryUserTypeEnum.ACTURAL.getCode());
        } else {
            winner = lotteryParticipatorMapper.getRandomParticipator(phaseInfo.getPhaseId(), LotteryUserTypeEnum.VIRTURAL.getCode());
        }
        if (winner == null) {
            if (Objects.equals(phaseInfo.getActualFlag(), 0)) {
                log.info("活动[{}]设定为虚拟用户开奖，但是没有足够的虚拟用户，设置为最后一位虚拟用户直接中奖", phaseInfo.getPhaseId());
                virtualUser.setCode(String.valueOf(activityProperties.getJoinCodeStartIndex() + phaseInfo.getTargetNum()));
                winner = virtualUser;
            } else {
                log.error("活动[{}]没有符合条件的中奖人员", phaseInfo.getPhaseId());
                abandonPhase(context);
                return;
            }
        }
        lastJoinUsers.add(virtualUser);
        long offset = getOffset(lastJoinUsers, context, winner);
        virtualUser.setCreateTime(shiftWithinMinute(virtualUser.getCreateTime(), offset, phaseInfo.getTargetNum()));
        afterDraw(context, virtualUser, winner);
    }

    /**
     * 废弃本期
     *
     * @param context 上下文
     */
    private void abandonPhase(LotteryJoinContext context) {
        log.error("强制终止活动，并尝试重新开启，相关参数：{}", JSON.toJSONString(context));
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        lotteryPhaseService.cancel(phaseInfo.getLotteryId(), phaseInfo.getPhaseId(), true);
        lotteryPhaseService.create(phaseInfo.getLotteryId());
    }

    /**
     * 开奖后操作
     * add last join virtual,update prize status,winner msg,create next phase
     *
     * @param context context
     * @param virtualUser 生成的虚拟用户
     * @param winner winner
     */
    private void afterDraw(LotteryJoinContext context,
                           LotteryParticipatorEntity virtualUser,
                           LotteryParticipatorEntity winner) {
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // 需在关闭本期之前添加最后一位虚拟用户
        addLastJoinVirtual(context, virtualUser);
        Message message = lotteryPhaseService.close(phaseInfo.getLotteryId(), phaseInfo.getPhaseId());
        // 关闭本期成功则执行后续操作，失败则什么也不做
        if (message.isSuccess()) {
            // 保存中奖者信息
            addWinner(context, winner, virtualUser.getCreateTime());
            // 开始下一期，在保存虚拟用户之后
            lotteryPhaseService.create(phaseInfo.getLotteryId());
            // 推送
            // 获取真实用户
            List<Long> joinUserIds = lotteryParticipatorMapper.getJoinUserIds(phaseInfo.getPhaseId(),
                    LotteryUserTypeEnum.ACTURAL.getCode());
            LocationDTO locationByGeocode = locationIntegrationService.getLocationByGeocode(context.getParam().getAreaCode());
            MerchantInfo merchantInfo = null;
            if (phaseInfo.getMerchantId() != null) {
                merchantInfo = merchantInfoFacadeService.getMerchantInfo(phaseInfo.getMerchantId());
            }
            for (Long userId : joinUserIds) {
                // 开奖推送
                lotteryPushService.lotteryDraw(userId, phaseInfo.getLotteryTitle());
                // 公众号推送
                lotteryPushService.lotteryDrawOfficeAccountMsg(merchantInfo, context, phaseInfo.getLotteryTitle(), userId,
                        locationByGeocode.getName());
            }
        }
    }

    private void addWinner(LotteryJoinContext context, LotteryParticipatorEntity winner, Date winnerTime) {
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // 从缓存获取中奖用户的手机号
        UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(winner.getUserId());
        LotteryWinnerEntity entity = new LotteryWinnerEntity();
        entity.setAwardId(phaseInfo.getAwardId());
        entity.setCode(Integer.valueOf(winner.getCode()));
        entity.setCreateTime(winnerTime);
        entity.setUserId(winner.getUserId());
        entity.setHeadImg(winner.getHeadImg());
        entity.setNickName(winner.getNickName());
        entity.setPhone(cacheUser.getPhone());
        entity.setPhaseId(phaseInfo.getPhaseId());
        entity.setLotteryId(phaseInfo.getLotteryId());
        entity.setStatus(LotteryWinnerStatusEnum.UN_RECEIVE.getCode());
        Message message = lotteryWinnerService.saveWinner(entity);
        if (message.isSuccess()) {
            // 保存中奖人员数据，添加待发奖信息。获取奖项信息，获取中奖人信息，创建奖励信息
            LotteryAwardDetailDTO awardInfo = lotteryAwardService.get(entity.getAwardId());
            ActivityPrizeEntity prizeEntity = new ActivityPrizeEntity();
            prizeEntity.setBizId(entity.getId());
            prizeEntity.setCreateTime(winnerTime);
            prizeEntity.setType(awardInfo.getAwardType());
            if (Objects.equals(AwardTypeEnum.GOODS.getCode(), awardInfo.getAwardType())) {
                prizeEntity.setStatus(ActivityPrizeStatusEnum.GRANT.getCode());
            } else {
                prizeEntity.setStatus(ActivityPrizeStatusEnum.UN_GRANT.getCode());
            }
            lotteryPrizeService.savePrizeInfo(prizeEntity);
        }
    }

    private void addLastJoinVirtual(LotteryJoinContext context, LotteryParticipatorEntity virtualUser) {
        // 保存最后一位虚拟参与人
        LotteryPhaseJoinParam param = new LotteryPhaseJoinParam();
        param.setUserId(virtualUser.getUserId());
        param.setPhaseId(context.getPhaseInfo().getPhaseId());
        // 使用虚拟人物生成的时间
        LotteryJoinContext joinContext = LotteryJoinContext.builder()
                .param(param)
                .joinSource(LotteryJoinSourceEnum.VIRTUAL)
                .skipTriggerDraw(true)
                .joinTime(virtualUser.getCreateTime())
                .build();
        // 保存信息不触发开奖，避免无限循环
        joinStrategyManage.execute(joinContext);
    }

    private long getOffset(List<LotteryParticipatorEntity> lastJoinUsers,
                           LotteryJoinContext context,
                           LotteryParticipatorEntity winner) {
        long sum = lastJoinUsers.stream()
                .mapToLong(joinUser -> convert(joinUser.getCreateTime()))
                .sum();

        Integer targetNum = context.getPhaseInfo().getTargetNum();
        long winnerNum = sum % targetNum + 1;
        long winnerCode = Long.valueOf(winner.getCode()) - activityProperties.getJoinCodeStartIndex();
        // 若为负数，需区分虚拟用户时间增加或减少
        return winnerNum - winnerCode;
    }

    private Long convert(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millisecond = calendar.get(Calendar.MILLISECOND);

        String finalNumStr = hour + String.format("%02d", minute) +
                String.format("%02d", second) +
                String.format("%03d", millisecond);
        return NumberUtils.toLong(finalNumStr);
    }

    /**
     * 在同一分钟内调整时间，使转换后的数值变化与偏移量对开奖人数取模一致
     */
    private Date shiftWithinMinute(Date time, long offset, int targetNum) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        long pos = calendar.get(Calendar.SECOND) * 1000L + calendar.get(Calendar.MILLISECOND) - offset;
        if (pos < 0) {
            pos = Math.floorMod(pos, (long) targetNum);
        } else if (pos > 59999L) {
            pos = 59999L - Math.floorMod(59999L - pos, (long) targetNum);
        }
        calendar.set(Calendar.SECOND, (int) (pos / 1000));
        calendar.set(Calendar.MILLISECOND, (int) (pos % 1000));
        return calendar.getTime();
    }

    @Override
    public LotteryPhaseCalculateDTO get(LotteryPhaseDetailParam param) {
        LotteryPhaseCoreInfoDTO corePhaseInfo = lotteryPhaseMapper.getCorePhaseInfo(param.getPhaseId());
        if (null == corePhaseInfo || !Objects.equals(corePhaseInfo.getStatus(), LotteryPhaseStatusEnum.FINISH.getCode())) {
            // 本期不存在或未开奖
            if (log.isDebugEnabled()) {
                log.debug("活动[{}]还未结束，不显示计算过程", param.getPhaseId());
            }
            return LotteryPhaseCalculateDTO.builder().build();
        }
        List<LotteryParticipatorEntity> lastJoinUserList = lotteryParticipatorMapper.getLastJoinUser(param.getPhaseId(), CAL_NUM);
        LotteryWinnerEntity winner = lotteryWinnerMapper.selectByPhaseId(param.getPhaseId());
        long total = lastJoinUserList.stream()
                .mapToLong(user -> convert(user.getCreateTime()))
                .sum();
        List<LotteryPhaseCalculatePartDTO> partList = lastJoinUserList.stream()
                .map(user -> LotteryPhaseCalculatePartDTO.builder()
                        .joinTime(CUSTOM_FORMAT.get().format(user.getCreateTime()))
                        .partJoinTime(String.valueOf(convert(user.getCreateTime())))
                        .build())
                .collect(Collectors.toList());
        return LotteryPhaseCalculateDTO.builder()
                .totalNum(corePhaseInfo.getTargetNum())
                .total(total)
                .partList(partList)
                .result(String.valueOf(winner.getCode()))
                .build();
    }

    @Autowired
    public LotteryDrawServiceImpl(JoinStrategyManage joinStrategyManage, LotteryParticipatorMapper lotteryParticipatorMapper, ActivityProperties activityProperties, UserIntegrationService userIntegrationService, LotteryPhaseService lotteryPhaseService, LotteryWinnerService lotteryWinnerService, LotteryPrizeService lotteryPrizeService, LotteryAwardService lotteryAwardService, LotteryPhaseMapper lotteryPhaseMapper, LotteryWinnerMapper lotteryWinnerMapper, LotteryPushService lotteryPushService, MerchantInfoFacadeService merchantInfoFacadeService, LocationIntegrationService locationIntegrationService) {
        this.joinStrategyManage = joinStrategyManage;
        this.lotteryParticipatorMapper = lotteryParticipatorMapper;
        this.activityProperties = activityProperties;
        this.userIntegrationService = userIntegrationService;
        this.lotteryPhaseService = lotteryPhaseService;
        this.lotteryWinnerService = lotteryWinnerService;
        this.lotteryPrizeService = lotteryPrizeService;
        this.lotteryAwardService = lotteryAwardService;
        this.lotteryPhaseMapper = lotteryPhaseMapper;
        this.lotteryWinnerMapper = lotteryWinnerMapper;
        this.lotteryPushService = lotteryPushService;
        this.merchantInfoFacadeService = merchantInfoFacadeService;
        this.locationIntegrationService = locationIntegrationService;
    }
}
