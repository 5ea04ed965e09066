/*
 * Implements the shared join flow as a template. execute runs check, then saveParticipator, then
 * afterExecute, and subclasses plug in through preCheck, fillParticipator and afterExecute. All
 * steps share the LotteryJoinContext, which the flow fills as it goes with the user info, the
 * incremented cache join counter and the assigned join code. The join count is kept both as a
 * counter in LotteryCacheManage and through LotteryPhaseMapper. The cache counter is decremented
 * again if saving or post-join work throws, and a join that brings the counter to the phase's
 * target hands the context to the draw service.
 */
package com.zennerix.localnews.merchant.service.lottery.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.domain.lottery.LotteryPhaseMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinResultDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryJoinStateDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryMerchantInfoDTO;
import com.zennerix.localnews.merchant.dto.activity.LotteryPhaseCoreInfoDTO;
import com.zennerix.localnews.merchant.entity.lottery.LotteryParticipatorEntity;
import com.zennerix.localnews.merchant.integration.BizLogIntegrationService;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.activity.LotteryCheckJoinTimesParam;
import com.zennerix.localnews.merchant.param.activity.LotteryMerchantFollowParam;
import com.zennerix.localnews.merchant.service.config.ActivityProperties;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinResultEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryJoinSourceEnum;
import com.zennerix.localnews.merchant.service.enums.LotteryPhaseStatusEnum;
import com.zennerix.localnews.merchant.service.lottery.LotteryDrawService;
import com.zennerix.localnews.merchant.service.lottery.LotteryMerchantService;
import com.zennerix.localnews.merchant.service.lottery.LotteryParticipatorService;
import com.zennerix.localnews.merchant.service.lottery.LotteryStatisticsService;
import com.zennerix.localnews.merchant.service.lottery.cache.LotteryCacheManage;
import com.zennerix.localnews.merchant.service.lottery.context.LotteryJoinContext;
import com.zennerix.localnews.merchant.service.lottery.event.LotteryJoinEvent;
import com.zennerix.localnews.merchant.service.lottery.strategy.IJoinStrategy;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

/**
 * 活动参与策略的抽象类
 */
@Slf4j
public abstract class AbstractJoinStrategy implements IJoinStrategy {

    /**
     * Looked up from the Spring context on first use instead of being injected. Read it only
     * through the getter, since the field stays null until then.
     */
    private LotteryParticipatorService lotteryParticipatorService;

    LotteryParticipatorService getLotteryParticipatorService() {
        if (null == lotteryParticipatorService) {
            lotteryParticipatorService = SpringContextHolder.getBean(LotteryParticipatorService.class);
        }
        return lotteryParticipatorService;
    }

    /**
     * Uses the same lazy lookup as the participator service. Read only through
     * getLotteryDrawService.
     */
    private LotteryDrawService lotteryDrawService;

    private LotteryDrawService getLotteryDrawService() {
        if (lotteryDrawService == null) {
            lotteryDrawService = SpringContextHolder.getBean(LotteryDrawService.class);
        }
        return lotteryDrawService;
    }

    @Resource
    private LotteryPhaseMapper lotteryPhaseMapper;
    @Resource
    protected LotteryCacheManage lotteryCacheManage;
    @Resource
    protected ActivityProperties activityProperties;
    @Resource
    protected UserIntegrationService userIntegrationService;
    @Resource
    private LotteryMerchantService lotteryMerchantService;
    @Resource
    protected LotteryStatisticsService lotteryStatisticsService;
    @Resource
    protected BizLogIntegrationService bizLogIntegrationService;


    /**
     * A failed check is returned as is, so no record is saved. After a passing check, the
     * participant is saved and afterExecute's result replaces the check result. A successful
     * result then gets the join code and defaults joinResult to SUCCESS when the strategy left it
     * unset. An exception from saving or afterExecute is logged, the cache counter is decremented
     * through rollback, and the exception is rethrown.
     */
    @Override
    public LotteryJoinResultDTO execute(LotteryJoinContext context) {
        LotteryJoinResultDTO check = check(context);
        try {
            if (check.getSuccess()) {
                saveParticipator(context);
                check = afterExecute(context);
            }
            if (check.getSuccess()) {
                check.setCode(context.getJoinCode());
                if (check.getJoinResult() == null) {
                    check.setJoinResult(LotteryJoinResultEnum.SUCCESS.getCode());
                }
            } else {
                log.info("活动参与失败，请求参数：{}", JSON.toJSONString(context));
            }
            return check;
        } catch (Exception e) {
            log.error("用户参与夺宝活动失败,参与参数：{}", JSON.toJSONString(context));
            log.error(e.getMessage(), e);
            rollback(context);
            // Rethrown unchanged, so the transaction in JoinStrategyManage sees the exception and
            // rolls back.
            throw e;
        }
    }

    /**
     * 预检查
     *
     * @param context 参与参数
     * @return 检查结果
     */
    LotteryJoinResultDTO preCheck(LotteryJoinContext context) {
        // Default always passes. Subclasses override it with strategy-specific checks, and check
        // treats a null return as a pass.
        return LotteryJoinResultDTO.buildDefault();
    }

    /**
     * 异常回滚处理
     *
     * @param context 参与参数
     */
    private void rollback(LotteryJoinContext context) {
        // Undoes only the cache counter increment made in saveParticipator. Database rows are not
        // touched here.
        lotteryCacheManage.decrementJoinNum(context.getPhaseInfo().getPhaseId());
    }

    /**
     * 参与成功之后处理，不同参与策略单独重写
     *
     * @param context 参与参数
     * @return 后续处理结果
     */
    LotteryJoinResultDTO afterExecute(LotteryJoinContext context) {
        //检查是否触发开奖
        triggerDraw(context);
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // Auto-follow runs only when the feature is enabled, the phase has a merchant user, and
        // the context does not already mark the user as following.
        if (activityProperties.getEnableAutoFollow() && (null != phaseInfo.getMerchantUserId())
                && !Boolean.TRUE.equals(context.getFollowMerchantUser())) {
            follow(context, phaseInfo);
        }
        // Virtual joins follow the merchant whenever the phase has both a merchant user id and a
        // merchant id, whatever the auto-follow setting.
        if (null != phaseInfo.getMerchantUserId() && null != phaseInfo.getMerchantId()
                && LotteryJoinSourceEnum.VIRTUAL.equals(context.getJoinSource())) {
            follow(context, phaseInfo);
        }

        // Marks the user as having joined a lottery, then posts a join event for statistics. The
        // default result returned here is what execute decorates with the join code.
        userIntegrationService.updateUserJudgeMarker(context.getParam().getUserId(),
                LocalNewsUserJudgeMarkerEnum.JOINED_LOTTERY, true);
        lotteryStatisticsService.post(new LotteryJoinEvent(phaseInfo.getLotteryId(), phaseInfo.getPhaseId()));
        return LotteryJoinResultDTO.buildDefault();
    }

    /**
     * 关注操作
     *
     * @param context   上下文参数
     * @param phaseInfo 核心参数
     */
    private void follow(LotteryJoinContext context, LotteryPhaseCoreInfoDTO phaseInfo) {
        // When the user already follows the merchant user, no asynchronous follow request is sent.
        if (!userIntegrationService.isFollow(context.getParam().getUserId(), phaseInfo.getMerchantUserId())) {
            lotteryMerchantService.execAsyncFollow(LotteryMerchantFollowParam.builder().merchantUserId(phaseInfo.getMerchantUserId())
                    .userId(context.getParam().getUserId()).phaseId(phaseInfo.getPhaseId()).build());
        }
    }

    /**
     * 触发夺宝开奖动作
     *
     * @param context 上下文参数
     */
    private void triggerDraw(LotteryJoinContext context) {
        // A context flagged skipTriggerDraw bypasses both this trigger and the validation in
        // check.
        if (Boolean.TRUE.equals(context.getSkipTriggerDraw())) {
            return;
        }
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // currentJoinNum is the cache counter after this join's increment. With a target of 10,
        // the draw fires when the counter reaches 9, since 10 <= 9 + 1.
        if (phaseInfo.getTargetNum() <= (context.getCurrentJoinNum() + 1)) {
            log.info("触发活动[{}]开奖，目标人数：{},数据库中当前人数：{},缓存中当前人数：{}", phaseInfo.getPhaseId(),
                    phaseInfo.getTargetNum(), phaseInfo.getCurrentNum(), context.getCurrentJoinNum());
            // The draw runs asynchronously with this same context. The database count shown in the
            // log was read into phaseInfo before this join was added.
            getLotteryDrawService().execAsyncDraw(context);
        }
    }

    /**
     * 获取用户
     *
     * @param context 上下文参数
     */
    private void fillUserInfo(LotteryJoinContext context) {
        // The user is loaded only when the context does not already carry one, so user info
        // supplied by the caller is reused.
        UserInfoDTO cacheUser = context.getUserInfo();
        if (cacheUser == null) {
            cacheUser = userIntegrationService.getUserFromRedisDB(context.getParam().getUserId());
            context.setUserInfo(cacheUser);
        }
    }

    /**
     * 初始化用户参数信息
     *
     * @param context 参数
     */
    void setJoinTimesInfo(LotteryJoinContext context) {
        // Needs phaseInfo in the context and reads the user's createTime, so fillUserInfo must run
        // first. The join-limit query combines the phase's max times and max type with the
        // platform and the account creation time, and the answer is stored in the context.
        fillUserInfo(context);
        LotteryCheckJoinTimesParam param = LotteryCheckJoinTimesParam.builder()
                .maxTimes(context.getPhaseInfo().getMaxTimes())
                .maxType(context.getPhaseInfo().getMaxType())
                .phaseId(context.getPhaseInfo().getPhaseId())
                .platform(context.getParam().getPlatform())
                .userCreateTime(context.getUserInfo().getCreateTime())
                .userId(context.getParam().getUserId()).build();
        LotteryJoinStateDTO joinInfo = getLotteryParticipatorService().getJoinInfo(param);
        context.setJoinTimesInfo(joinInfo);
    }

    /**
     * 保存参与记录
     *
     * @param context 上下文参数
     */
    private void saveParticipator(LotteryJoinContext context) {
        Long userId = context.getParam().getUserId();
        fillUserInfo(context);
        UserInfoDTO cacheUser = context.getUserInfo();
        // The incremented counter value sets currentJoinNum for triggerDraw and also forms the
        // join code.
        Long currentJoinNum = lotteryCacheManage.incrementJoinNum(context.getPhaseInfo().getPhaseId());
        context.setCurrentJoinNum(currentJoinNum);
        LotteryParticipatorEntity entity = new LotteryParticipatorEntity();
        entity.setPhaseId(context.getPhaseInfo().getPhaseId());
        entity.setLotteryId(context.getPhaseInfo().getLotteryId());
        entity.setUserId(userId);
        entity.setNickName(cacheUser.getNickname());
        entity.setHeadImg(cacheUser.getHeadImg());
        // The code combines the configured start index with this phase's counter value.
        entity.setCode(String.valueOf(activityProperties.getJoinCodeStartIndex() + currentJoinNum));
        // A join time supplied by the caller is kept. Otherwise the current time is used.
        if (context.getJoinTime() == null) {
            entity.setCreateTime(new Date());
        } else {
            entity.setCreateTime(context.getJoinTime());
        }
        // The strategy sets source and user type here, before save, and the source then decides
        // the cache step below.
        fillParticipator(entity);
        getLotteryParticipatorService().save(entity);
        // Virtual participants' join codes are not added to the cache. Codes from every other
        // source are.
        if (!Objects.equals(LotteryJoinSourceEnum.VIRTUAL.getCode(), entity.getSource())) {
            lotteryCacheManage.addJoinCode(entity.getPhaseId(), entity.getUserId(), entity.getCode(), entity.getSource());
        }
        // The database join count is incremented separately. check and triggerDraw read the cache
        // counter, not this one.
        lotteryPhaseMapper.addJoinNum(context.getPhaseInfo().getPhaseId());
        context.setJoinCode(entity.getCode());
    }

    /**
     * 添加业务参数
     *
     * @param entity 参与实体类
     */
    abstract void fillParticipator(LotteryParticipatorEntity entity);

    /**
     * 检查当前参与是否满足基本要求
     *
     * @param context 请求上下文
     * @return 判断结果
     */
    private LotteryJoinResultDTO check(LotteryJoinContext context) {
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        // 跳过开奖触发时，同时跳过参与校验
        if (Boolean.TRUE.equals(context.getSkipTriggerDraw())) {
            // Skipping the draw trigger also skips the status check, the capacity check and the
            // strategy's preCheck.
            return LotteryJoinResultDTO.buildDefault();
        }
        // 判断当前活动状态
        boolean unexpectStatus = !Objects.equals(phaseInfo.getStatus(), LotteryPhaseStatusEnum.GOING.getCode());
        // Any status other than GOING ends the attempt as FINISH.
        if (unexpectStatus) {
            LotteryJoinResultDTO resultDTO = buildFinishResult(phaseInfo);
            resultDTO.setLastPhaseId(phaseInfo.getLastPhaseId());
            return resultDTO;
        }
        // 验证是否超过参与活动人数目标，去缓存获取实际的参与人数
        Long joinNum = lotteryCacheManage.getJoinNum(phaseInfo.getPhaseId());
        // With a target of 10, a cached count of 8 passes (10 > 10 is false) and 9 is refused. A
        // join that passes from 8 raises the counter to 9, which triggerDraw then treats as
        // reaching the target.
        boolean complete = (joinNum + 2) > phaseInfo.getTargetNum();
        if (complete) {
            log.info("参与人数达到上限，不允许继续参与");
            return buildFinishResult(phaseInfo);
        }
        // preCheck runs only after the shared status and capacity checks pass. A null result
        // counts as a pass.
        LotteryJoinResultDTO resultDTO = preCheck(context);
        if (null == resultDTO) {
            resultDTO = LotteryJoinResultDTO.buildDefault();
        }
        return resultDTO;
    }

    /**
     * Builds the unsuccessful FINISH result and copies the phase's lastPhaseId when it has one.
     */
    private LotteryJoinResultDTO buildFinishResult(LotteryPhaseCoreInfoDTO phaseInfo) {
        LotteryJoinResultDTO resultDTO = LotteryJoinResultDTO.builder().joinResult(LotteryJoinResultEnum.FINISH.getCode()).success(false).build();
        if (null != phaseInfo.getLastPhaseId()) {
            resultDTO.setLastPhaseId(phaseInfo.getLastPhaseId());
        }
        return resultDTO;
    }

    /**
     * 检查是否需要关注
     *
     * @param context 上下文参数
     * @return 结果
     */
    LotteryJoinResultDTO checkFollow(LotteryJoinContext context) {
        LotteryPhaseCoreInfoDTO phaseInfo = context.getPhaseInfo();
        Long merchantUserId = phaseInfo.getMerchantUserId();
        // No follow prompt is built when auto-follow is enabled or when the phase has no merchant
        // user.
        if (activityProperties.getEnableAutoFollow()
                || (null == merchantUserId)) {
            return LotteryJoinResultDTO.buildDefault();
        }
        // A merchant joining their own phase is not asked to follow themselves.
        if (merchantUserId.equals(context.getParam().getUserId())) {
            return LotteryJoinResultDTO.buildDefault();
        }
        boolean follow = userIntegrationService.isFollow(context.getParam().getUserId(), merchantUserId);
        // The follow state is stored in the context, where afterExecute reads it as
        // followMerchantUser.
        context.setFollowMerchantUser(follow);
        if (!follow) {
            LotteryMerchantInfoDTO merchantInfoDTO = lotteryMerchantService.get(phaseInfo.getMerchantId());
            // A user who does not follow gets a result marked successful but carrying UNFOLLOW and
            // the merchant's info. hasAward is true when welfareType is above 0.
            return LotteryJoinResultDTO.builder()
                    .joinResult(LotteryJoinResultEnum.UNFOLLOW.getCode())
                    .hasAward(phaseInfo.getWelfareType() > 0)
                    .merchantInfoDTO(merchantInfoDTO)
                    .success(true)
                    .build();
        } else {
            return LotteryJoinResultDTO.buildDefault();
        }
    }

}
