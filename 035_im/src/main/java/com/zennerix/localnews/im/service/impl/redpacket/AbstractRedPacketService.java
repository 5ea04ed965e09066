/*
 * Runs the shared steps of creating, sending and opening a red packet, and calls abstract hooks
 * that subclasses implement. create checks the request, calls doCreate, then runs the success or
 * failure hook, and can go straight on to sent. sent loads the packet through the info service
 * cache, then calls doSent and then afterSentSuccess or afterSentFailed. openAndGetInfoIfSuccess
 * checks the request, calls doOpen and afterOpenSuccess, and returns the detail view. At startup,
 * run stores each DistributeArithmeticStrategy bean whose support() is non-null in a static map
 * that getStrategy reads later.
 */
package com.zennerix.localnews.im.service.impl.redpacket;

import com.zennerix.localnews.im.bo.DistributePlan;
import com.zennerix.localnews.im.bo.OpenRedPackageActionParam;
import com.zennerix.localnews.im.config.RedPacketProperties;
import com.zennerix.localnews.im.constant.RedPacketRedisCons;
import com.zennerix.localnews.im.domain.ImChatroomExtendMapper;
import com.zennerix.localnews.im.domain.ImRedPacketDistributePlanMapper;
import com.zennerix.localnews.im.domain.ImRedPacketMapper;
import com.zennerix.localnews.im.dto.ImRedPacketInfo;
import com.zennerix.localnews.im.dto.RedPackageDetailDto;
import com.zennerix.localnews.im.dto.RedPacketDistributePlanInfo;
import com.zennerix.localnews.im.dto.RedPacketDistributeRecordInfo;
import com.zennerix.localnews.im.en.RedPacketDistributeArithmeticTypeEn;
import com.zennerix.localnews.im.entity.ImRedPacket;
import com.zennerix.localnews.im.entity.ImRedPacketDistributePlan;
import com.zennerix.localnews.im.param.AccountCashParam;
import com.zennerix.localnews.im.param.ImRedPacketCreateParam;
import com.zennerix.localnews.im.param.RedPackageDetailParam;
import com.zennerix.localnews.im.service.BizLogIntegrationService;
import com.zennerix.localnews.im.service.RedPacketInfoService;
import com.zennerix.localnews.im.service.UserAccountIntegrationService;
import com.zennerix.localnews.im.service.impl.RedPacketCacheProxyService;
import com.zennerix.localnews.im.service.impl.redpacket.strategy.DistributeArithmeticStrategy;
import com.zennerix.localnews.im.task.RedPacketRemindCallback;
import com.zennerix.localnews.im.thirdpart.IMSDKAdapter;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisHashMapAdapter;
import com.zennerix.newidea.component.redis.RedisListAdapter;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.schedule.ScheduleService;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * @Description: 红包抽象类
 */
public abstract class AbstractRedPacketService implements RedPacketService, ApplicationContextAware, ApplicationRunner {
    /**
     * Uses getClass(), so log entries carry the concrete subclass name rather than this base
     * class.
     */
    protected Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    protected ImRedPacketMapper imRedPacketMapper;

    /**
     * Used by build to give each distribute plan row its id.
     */
    @Autowired
    protected SequenceCreater sequenceCreater;

    @Autowired
    protected ImRedPacketDistributePlanMapper imRedPacketDistributePlanMapper;

    @Autowired
    protected RedPacketInfoService redPacketInfoService;

    @Autowired
    protected RedisHashMapAdapter redisHashMapAdapter;

    @Autowired
    protected RedisListAdapter redisListAdapter;

    @Autowired
    protected RedisStringAdapter redisStringAdapter;

    @Autowired
    protected RedPacketProperties redPacketProperties;

    @Autowired
    protected DistributedLock distributedLock;

    @Autowired
    protected IMSDKAdapter imsdkAdapter;

    @Autowired
    protected ImChatroomExtendMapper imChatroomMapper;

    @Autowired
    protected ScheduleService scheduleService;

    @Autowired
    protected RedPacketRemindCallback redPacketRemindCallback;

    @Autowired
    protected RedPacketCacheProxyService redPacketCacheProxyService;

    @Autowired
    protected BizLogIntegrationService bizLogIntegrationService;

    @Autowired
    protected UserAccountIntegrationService userAccountIntegrationService;

    /**
     * Spring sets this through setApplicationContext before run executes, and run needs it to look
     * up the strategy beans.
     */
    private ApplicationContext applicationContext;

    /**
     * Static, so all subclass instances share one map. It stays empty until run has executed, and
     * getStrategy returns null before then. If two strategies report the same type, the one put
     * later replaces the earlier one.
     */
    private static final Map<RedPacketDistributeArithmeticTypeEn, DistributeArithmeticStrategy> DISTRIBUTE_MAP = Maps.newHashMap();

    @Override
    public Message create(ImRedPacketCreateParam param) {
        if (log.isDebugEnabled()) {
            log.debug("创建红包: [{}]", param);
        }
        // Fails only when the param, its packet info or its sentImmediately flag is null.
        // Subclasses can override createBaseValidate to add checks.
        Message message = createBaseValidate(param);
        if (!message.isSuccess()) {
            log.warn("创建红包基本校验失败, 请求参数: [{}], 失败信息: [{}]", param, message.getMessages());
            return message;
        }
        // An exception from doCreate, afterCreateSuccess or sent is caught here, and then
        // afterCreateFailed runs, even if doCreate had already returned a packet.
        try {
            ImRedPacketInfo redPacketInfo = doCreate(param);
            if (Objects.nonNull(redPacketInfo)) {
                afterCreateSuccess(param, redPacketInfo);
                // The flag is known to be non-null after validation. When it is TRUE, the result
                // of sent is returned, so a create can report failure when only the sending step
                // failed.
                if (Objects.equals(param.getSentImmediately(), Boolean.TRUE)) {
                    return this.sent(redPacketInfo.getId());
                }
                return Message.build();
            }
        } catch (Exception e) {
            log.error("", e);
        }
        afterCreateFailed(param);
        // Reached when doCreate returns null or anything in the try block throws. The success
        // message from validation is switched to a failure.
        return message.setSuccess(false).setMessage("创建红包失败");
    }

    /**
     * @Description:实现发送消息逻辑，若发送失败，调用afterSentFailed方法
     */
    @Override
    public Message sent(Long redPacketId) {
        if (log.isDebugEnabled()) {
            log.debug("发送红包: redPacketId: [{}]", redPacketId);
        }
        ImRedPacketInfo redPacketInfo = redPacketInfoService.loadCache(redPacketId);
        Message message = null;
        try {
            // An exception from doSent becomes a failed message, so afterSentFailed still runs.
            message = doSent(redPacketInfo);
        } catch (Exception e) {
            log.error("发送红包消息出现异常", e);
            message = Message.build(false).setMessage("发送红包出现异常");
        }

        if (!message.isSuccess()) {
            afterSentFailed(redPacketInfo);
            // The text from doSent is replaced with a generic one, so callers never see why the
            // send failed.
            return message.setSuccess(false).setMessage("发送红包失败");
        }
        // On success, doSent's own message is returned unchanged.
        afterSentSuccess(redPacketInfo);
        return message;
    }

    /**
     * @Description:打开红包方法，调用子类实现的doOpen和afterOpenSuccess方法，成功后返回红包详情
     */
    @Override
    public RedPackageDetailDto openAndGetInfoIfSuccess(OpenRedPackageActionParam param) {
        Message message = openBaseValidate(param);
        if (!message.isSuccess()) {
            log.warn("领取红包基本校验失败, 请求参数: [{}], 失败信息: [{}]", param, message.getMessages());
            // Every failure path returns an empty DTO rather than null, so callers cannot tell a
            // validation failure from a failed open.
            return RedPackageDetailDto.builder().build();
        }
        try {
            message = doOpen(param);
            if (!message.isSuccess()) {
                log.warn("领取红包失败, 请求参数: [{}], 失败信息: [{}]", param, message.getMessages());
                return RedPackageDetailDto.builder().build();
            }
            afterOpenSuccess(param);
            RedPackageDetailParam redPackageDetailParam = new RedPackageDetailParam();
            redPackageDetailParam.setRedPackageId(param.getRedPacketInfo().getId());
            redPackageDetailParam.setUserId(param.getUserId());

            // The detail is loaded by packet id and user id, only after afterOpenSuccess has
            // finished. An exception in that hook gives an empty DTO.
            return redPacketInfoService.redPackageDetail(redPackageDetailParam);
        } catch (Exception e) {
            log.error("领取红包出现错误", e);
        }
        return RedPackageDetailDto.builder().build();
    }

    /**
     * 服务启动时，将拆红包的组件全部保存下来
     *
     * @param args
     * @throws Exception
     */
    @Override
    public void run(ApplicationArguments args) throws Exception {
        Collection<DistributeArithmeticStrategy> redPacketServices =
                applicationContext.getBeansOfType(DistributeArithmeticStrategy.class).values();
        redPacketServices.forEach(p -> {
            // Strategies whose support() returns null are skipped, so they can never be picked by
            // getStrategy.
            if (Objects.nonNull(p.support())) {
                DISTRIBUTE_MAP.put(p.support(), p);
            }
        });
    }

    /**
     * 设置ApplicationContext
     *
     * @param applicationContext
     * @throws BeansException
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * 获得打开红包的分布式锁
     *
     * @param key key
     * @param requestId key的值
     * @return
     */
    protected boolean getOpenLock(String key, String requestId) {
        // Returns the lock's answer as is. The same requestId must be passed to releaseOpenLock.
        return distributedLock.lock(key, requestId);
    }

    /**
     * 释放分布式锁
     *
     * @param key key
     * @param requestId key的值
     */
    protected void releaseOpenLock(String key, String requestId) {
        distributedLock.unlock(key, requestId);
    }

    /**
     * 生成拆红包分布式锁的key
     *
     * @param param
     * @return
     */
    protected KeyGenerator generatorDistributeKey(OpenRedPackageActionParam param) {
        // Appends to a copy of the shared key constant. For packet 42 and user 7, it appends "42"
        // and then "7", so the lock covers one user opening one packet.
        return RedPacketRedisCons.OPEN_RED_PACKET_LOCK.copy().appendKey(Objects.
                toString(param.getRedPacketInfo().getId())).appendKey(Objects.toString(param.getUserId()));
    }

    /**
     * 创建红包基本参数校验
     *
     * @param param
     * @return
     */
    protected Message createBaseValidate(ImRedPacketCreateParam param) {
        // A packet can only be created when sentImmediately is set, either true or false.
        if (Objects.isNull(param) || Objects.isNull(param.getRedPacketInfoParam()) || Objects.isNull(param.getSentImmediately())) {
            return Message.build(false).setMessage("创建红包失败，请求参数有误");
        }
        return Message.build();
    }

    /**
     * 打开红包参数校验
     *
     * @param param
     * @return
     */
    protected Message openBaseValidate(OpenRedPackageActionParam param) {
        // The packet info is checked before its id, so getId is never called on null.
        if (Objects.isNull(param) || Objects.isNull(param.getRedPacketInfo()) || Objects.isNull(param.getUserId()) || Objects.isNull(param.getRedPacketInfo().getId())) {
            return Message.build(false).setMessage("请求参数有误");
        }
        return Message.build();
    }

    /**
     * 保存当前用户的拆包记录
     *
     * @param param
     * @param planInfo
     */
    protected RedPacketDistributeRecordInfo saveOpenInfo(OpenRedPackageActionParam param, RedPacketDistributePlanInfo planInfo) {
        // The cash credit happens only when a distribute record was created; a null record means
        // nothing is added to the account and null is returned, as it is when the credit fails.
        RedPacketDistributeRecordInfo recordInfo = redPacketInfoService.addRedPacketDistributeRecord(planInfo, param.getUserId());
        if (Objects.nonNull(recordInfo)) {
            AccountCashParam accountCashParam = new AccountCashParam();
            accountCashParam.setAddTotal(true);
            // Fixed cash type and flow type values. The relation id ties the account entry to the
            // distribute record's id.
            accountCashParam.setCashType("DRAWABLEL_CASH");
            accountCashParam.setCash(recordInfo.getAmount());
            accountCashParam.setCashFlowType("IM_CHAT_ROOM_RED_PACKET");
            accountCashParam.setUserId(param.getUserId());
            accountCashParam.setRelationId(recordInfo.getId());
            if (log.isDebugEnabled()) {
                log.debug("增加用户金额和流水，请求参数: {}", accountCashParam);
            }
            // A failed credit gives null, so the caller reports the opening as failed; the
            // distribute record stays saved.
            Boolean res = userAccountIntegrationService.addCash(accountCashParam);
            // Only an explicit FALSE counts as failure. A null result from addCash is treated as
            // success and the record is returned.
            if (Objects.equals(res, Boolean.FALSE)) {
                log.warn("增加用户: [{}], 的余额失败，请求参数: {}", param.getUserId(), accountCashParam);
                return null;
            }
        }
        return recordInfo;
    }

    /**
     * Turns a computed plan entry into a row. It gets a fresh sequence id, uses one timestamp for
     * both create and modify time, and sets deleteFlag 0 and status 1. The plan's index goes into
     * tIndex.
     */
    protected ImRedPacketDistributePlan build(DistributePlan distributePlan, Long redPacketId) {
        Date now = new Date();
        return ImRedPacketDistributePlan.builder().createTime(now).deleteFlag((byte) 0)
                .id(sequenceCreater.nextLongId()).tIndex(distributePlan.getIndex()).modifyTime(now)
                .redPacketAmount(distributePlan.getRedPacketAmount()).redPacketId(redPacketId)
                .status((byte) 1)
                .build();
    }

    /**
     * Returns null, with a warning, for a type that no registered strategy supports, so callers
     * must check the result.
     */
    protected DistributeArithmeticStrategy getStrategy(RedPacketDistributeArithmeticTypeEn typeEn) {
        DistributeArithmeticStrategy strategy = DISTRIBUTE_MAP.get(typeEn);
        if (Objects.isNull(strategy)) {
            log.warn("策略类型: [{}]，获取不到对应的处理类", typeEn);
        }
        return strategy;
    }

    // 传递一些参数，创建红包
    protected abstract ImRedPacketInfo doCreate(ImRedPacketCreateParam param);

    /**
     * Called only when doCreate returned a non-null packet, and before any immediate send.
     */
    protected abstract void afterCreateSuccess(ImRedPacketCreateParam param, ImRedPacketInfo redPacketInfo);

    // 创建失败的处理
    protected abstract void afterCreateFailed(ImRedPacketCreateParam param);

    // 保存红包信息
    protected abstract ImRedPacket saveCreateInfo(ImRedPacketCreateParam param);

    // 插入拆红包计划的数据
    protected abstract List<ImRedPacketDistributePlan> doCreateDistributePlan(ImRedPacket imRedPacket, RedPacketDistributeArithmeticTypeEn typeEn);

    // 打开红包: 核心
    protected abstract Message doOpen(OpenRedPackageActionParam redPackageActionParam);

    /**
     * Called only after doOpen reports success, and before the detail is loaded.
     */
    protected abstract void afterOpenSuccess(OpenRedPackageActionParam param);

    // 发红包: 核心
    protected abstract Message doSent(ImRedPacketInfo redPacketInfo);

    // 发送失败的处理
    protected abstract void afterSentFailed(ImRedPacketInfo redPacketInfo);

    /**
     * Called only when doSent's message is successful, or when doSent did not throw.
     */
    protected abstract void afterSentSuccess(ImRedPacketInfo redPacketInfo);

}
