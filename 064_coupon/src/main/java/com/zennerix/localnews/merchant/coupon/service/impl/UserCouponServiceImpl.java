/*
 * Handles a user claiming a merchant coupon, and reads and updates the coupons a user already
 * holds. A claim loads the coupon info and takes a distributed lock on the coupon and user pair.
 * Under that lock it runs the receive rule chain, decrements stock and then calls afterReceive.
 * afterReceive writes the claim record, records statistics, optionally follows the merchant, bumps
 * the per-user coupon cache and sends a push. The other methods page a user's coupons, change or
 * batch-expire statuses, and build cash-coupon, check and share views. Each view joins the claim
 * record with coupon info and merchant info. The coupon info service is not injected; it is
 * fetched from the Spring context on first use and kept in a field.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.common.service.VerificationCodeService;
import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponCategoryStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.push.CouponPushService;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.localnews.merchant.coupon.service.CouponStatisticsService;
import com.zennerix.localnews.merchant.coupon.service.CouponStockService;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.coupon.service.chain.CouponReceiveRuleChain;
import com.zennerix.localnews.merchant.coupon.service.chain.ReceiveContext;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.CashCouponDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCacheDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCheckInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponDetailDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserShareCouponDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.coupon.UserCouponCheckParam;
import com.zennerix.localnews.merchant.param.coupon.UserCouponShareParam;
import com.zennerix.localnews.merchant.param.coupon.UserCouponStatusPageParam;
import com.zennerix.localnews.merchant.param.coupon.UserReceiveCouponParam;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.redis.DistributedLock;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户领取优惠劵服务实现
 */
@Service
public class UserCouponServiceImpl implements UserCouponService {

    private static final Logger log = LoggerFactory.getLogger(UserCouponServiceImpl.class);

    private final MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

    private final CouponStockService couponStockService;

    private final CouponStatisticsService couponStatisticsService;

    private final DistributedLock distributedLock;

    private final SequenceCreater sequenceCreater;

    private final CouponReceiveRuleChain couponReceiveRuleChain;

    private final RedisStringAdapter redisStringAdapter;

    private final UserIntegrationService userIntegrationService;

    private final MerchantInfoFacadeService merchantInfoService;

    private final CouponCacheManage couponCacheManage;

    private final CouponPushService couponPushService;

    /**
     * Not final and not set by the constructor; every read in this class goes through
     * getCouponInfoService, which fills it on first use.
     */
    private CouponInfoService couponInfoService;

    private final VerificationCodeService verificationCodeService;

    /**
     * Takes every collaborator except the coupon info service, which getCouponInfoService resolves
     * separately.
     */
    @Autowired
    public UserCouponServiceImpl(MerchantCouponReceiveRecordMapper couponReceiveRecordMapper,
                                 CouponStockService couponStockService,
                                 CouponStatisticsService couponStatisticsService,
                                 DistributedLock distributedLock,
                                 SequenceCreater sequenceCreater,
                                 CouponReceiveRuleChain couponReceiveRuleChain,
                                 RedisStringAdapter redisStringAdapter,
                                 UserIntegrationService userIntegrationService,
                                 MerchantInfoFacadeService merchantInfoService,
                                 CouponCacheManage couponCacheManage,
                                 CouponPushService couponPushService,
                                 VerificationCodeService verificationCodeService) {
        this.couponReceiveRecordMapper = couponReceiveRecordMapper;
        this.couponStockService = couponStockService;
        this.couponStatisticsService = couponStatisticsService;
        this.distributedLock = distributedLock;
        this.sequenceCreater = sequenceCreater;
        this.couponReceiveRuleChain = couponReceiveRuleChain;
        this.redisStringAdapter = redisStringAdapter;
        this.userIntegrationService = userIntegrationService;
        this.merchantInfoService = merchantInfoService;
        this.couponCacheManage = couponCacheManage;
        this.couponPushService = couponPushService;
        this.verificationCodeService = verificationCodeService;
    }

    /**
     * 延迟从Spring容器中获取优惠劵信息服务
     *
     * @return CouponInfoService
     */
    private CouponInfoService getCouponInfoService() {
        // The bean is looked up only while the field is still null, so later calls reuse the
        // stored instance.
        if (null == couponInfoService) {
            couponInfoService = SpringContextHolder.getBean(CouponInfoService.class);
        }
        return couponInfoService;
    }

    /**
     * 领取用户优惠劵入口
     *
     * @param param
     * @return Message
     */
    @Override
    public Message execReceiveCoupon(UserReceiveCouponParam param) {
        // 查询优惠劵信息，同一用户领取同一优惠劵时进行加锁
        Message reslut;
        // Coupon info is loaded before the lock is tried, so it is loaded even for a refused
        // duplicate request. The same object feeds the rule context and afterReceive.
        CouponInfoDTO couponInfoDTO = getCouponInfoService().loadCouponInfo(param.getCouponId());
        String resourceKey = lockResourceKey(param);
        // A fresh id per call; the same value is passed to both lock and unlock for this resource
        // key.
        String requestId = sequenceCreater.nextStringId();
        // The lock is tried once with no waiting; if another request holds it, the else branch
        // returns a failure message instead.
        if (distributedLock.lock(resourceKey, requestId)) {
            try {
            // 构建执行上下文
            ReceiveContext context = new ReceiveContext(param, couponInfoDTO);
            // 开始执行领取规则，非并发，逐个链路
            reslut = couponReceiveRuleChain.execute(context);
            // 扣减库存
            if (reslut.isSuccess()) {
                // The rule chain has already passed here, so stock is only decremented for a claim
                // the rules accept. The result is overwritten, so a failed decrement's message is
                // returned and afterReceive is skipped.
                reslut = couponStockService.execDecrement(param.getCouponId());
                // 全部执行完成，则表示领取成功
                if (reslut.isSuccess()) {
                    // 领取后的后续处理，例如发优惠劵，更新缓存等..
                    this.afterReceive(param, couponInfoDTO);
                }
            }
            } finally {
                // The unlock is in a finally block, so the lock is released even if the rule
                // chain, the decrement or afterReceive throws.
                distributedLock.unlock(resourceKey, requestId);
            }
        } else {
            // Looks up the message under the DOUBLE_CLICK key, falling back to the given Chinese
            // text when no translation is found.
            reslut = Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.DOUBLE_CLICK, "请勿重复点击"));
        }
        return reslut;
    }

    /**
     * 并发领取的锁Key
     * 同一优惠劵、同一用户使用同一个锁Key，避免并发请求时规则未能及时拦截
     *
     * @param param
     * @return String
     */
    private String lockResourceKey(UserReceiveCouponParam param) {
        // For coupon 42 and user 7 the key is "42:7". Repeat requests by one user for one coupon
        // serialize, while different users of the same coupon do not block each other.
        return param.getCouponId() + ":" + param.getUserId();
    }

    /**
     * 领取后的后续操作
     * 1. 新增领取记录
     * 2. 记录统计数据
     * 3. 发送推送消息
     *
     * @param param
     */
    private void afterReceive(UserReceiveCouponParam param, CouponInfoDTO couponInfoDTO) {
        // 新增领取记录
        MerchantCouponReceiveRecordEntity record = MerchantCouponReceiveRecordEntity
                .builder()
                .id(sequenceCreater.nextLongId())
                .code(String.valueOf(generateVerification()))
                .couponMasterId(param.getCouponId())
                .userId(param.getUserId())
                .createTime(new Date())
                .type(couponInfoDTO.getType())
                .status(UserCouponStatusEnum.USABLE.getCode())
                .build();
        // Runs while the claim lock is still held. The record starts as USABLE with a new sequence
        // id and a generated verification code as its code.
        couponReceiveRecordMapper.insert(record);
        // 记录统计数据
        couponStatisticsService.acquireRecord(param.getCouponId(), param.getUserId());
        // 指定领取的，如果带了关注商户则执行用户关注
        if (Boolean.TRUE.equals(param.getFollow())) {
            // Reached only when the follow flag is exactly Boolean.TRUE; a null flag counts as no
            // follow.
            log.info("关注人：{}, 被关注人:{}", param.getUserId(), couponInfoDTO.getMerchantUserId());
            // 关注商家
            userIntegrationService.follow(param.getUserId(), couponInfoDTO.getMerchantUserId());
        }
        // 更新用户优惠劵缓存
        this.setUserCouponCache(param);
        // 发送推送消息
        if (CouponTypeEnum.CASH_COUPON.getCode() == couponInfoDTO.getType()) {
            // Cash coupons get a push built from the discount amount. Every other type instead
            // loads the user's nickname from the cached user data and pushes the full coupon info.
            couponPushService.receiveCashCoupon(param.getUserId(), couponInfoDTO.getDiscount());
        } else {
            UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(param.getUserId());
            couponPushService.receiveSuccess(param.getUserId(), cacheUser.getNickname(), couponInfoDTO);
        }

    }

    /**
     * 设置用户优惠劵缓存信息
     *
     * @param param
     */
    private void setUserCouponCache(UserReceiveCouponParam param) {
        // 获取用户优惠劵缓存
        UserCouponCacheDTO userCouponCache = this.getUserCouponCache(param.getUserId(), param.getCouponId());
        // 新增领取统计
        userCouponCache.add();
        // Read, add() and put are not atomic on their own. This method is only called from
        // afterReceive, so the claim lock on this coupon and user covers the update.
        couponCacheManage.putCache(param.getUserId(), param.getCouponId(), userCouponCache);
    }

    /**
     * 查询用户优惠劵缓存信息
     *
     * @param userId   用户ID
     * @param couponId 优惠劵ID
     * @return UserCouponCacheDTO
     */
    @Override
    public UserCouponCacheDTO getUserCouponCache(Long userId, Long couponId) {
        // Also used by getCouponShareInfo, which reads the usable and total counts kept by this
        // cache.
        return couponCacheManage.getUserCouponCache(userId, couponId);
    }

    /**
     * 用户优惠劵分页查询
     *
     * @param param UserCouponStatusPageParam
     * @return PageWarper<UserCouponDetailDTO>
     */
    @Override
    public PageWarper<UserCouponDetailDTO> queryUserCouponByPage(UserCouponStatusPageParam param) {
        // A request without a user id returns an empty page without querying.
        if (null == param.getUserId()) {
            return new PageWarper<>(Lists.newArrayList());
        }
        // 设置默认的优惠劵状态，查询可用优惠劵
        if (param.getStatus() == null) {
            // The default is the usable category. The sub-statuses are then derived from whichever
            // category is set and passed to the query with it.
            param.setStatus(UserCouponCategoryStatusEnum.USABLE_CATEGORY.getCode());
        }
        param.setSubStatus(UserCouponCategoryStatusEnum.getSubTypes(param.getStatus()));
        List<UserCouponDetailDTO> userCouponList = couponReceiveRecordMapper.getUserCouponByPage(param);
        // Keeps only the first comma-separated picture; "a.jpg,b.jpg" becomes "a.jpg".
        userCouponList.forEach(couponInfo -> couponInfo.setMerchantMasterPicture(Splitter.on(",")
                .split(couponInfo.getMerchantMasterPicture()).iterator().next()));
        return new PageWarper<>(userCouponList);
    }

    /**
     * 变更用户优惠劵状态
     *
     * @param userCouponId
     * @param couponStatus
     * @return Message
     */
    @Override
    public Message changeStatus(Long userCouponId, UserCouponStatusEnum couponStatus) {
        // Both arguments must be non-null, otherwise Guava throws IllegalArgumentException before
        // any update runs.
        Preconditions.checkArgument(null != userCouponId && null != couponStatus);
        return Message.build(couponReceiveRecordMapper.updateStatus(userCouponId, couponStatus.getCode()));
    }

    /**
     * 批量设置用户优惠劵为过期或者废弃
     *
     * @param statusEnum 优惠劵状态，废弃或过期
     */
    @Override
    public void execBatchAbandon(Long couponId, final CouponStatusEnum statusEnum) {
        log.info("优惠券[{}]被强制设置为：[{}]", couponId, statusEnum);
        // Only DISCARD and EXPIRED are mapped to a user-coupon status. Any other value, including
        // null, is logged as an error and changes nothing.
        if (CouponStatusEnum.DISCARD.equals(statusEnum) || CouponStatusEnum.EXPIRED.equals(statusEnum)) {
            UserCouponStatusEnum userCouponStatus;
            if (CouponStatusEnum.DISCARD.equals(statusEnum)) {
                userCouponStatus = UserCouponStatusEnum.DISCARD;
            } else {
                userCouponStatus = UserCouponStatusEnum.EXPIRED;
            }
            // 只处理已领取，可用的优惠券
            Long batchId = sequenceCreater.nextLongId();
            // The USABLE code is passed as the current status to match, so coupons already used,
            // expired or discarded keep their status.
            int changeRows = couponReceiveRecordMapper.batchUpdateStatus(couponId, userCouponStatus.getCode(),
                    UserCouponStatusEnum.USABLE.getCode(), batchId);
            log.info("优惠券[{}]批量处理完成，更新状态为[{}]，影响行数：{},批次ID：{}", couponId, userCouponStatus, changeRows, batchId);
        } else {
            log.error("不支持过期、废弃以外的其他处理，请求状态为：[{}]", statusEnum);
        }
    }

    /**
     * 查询可用的现金优惠券
     *
     * @param userCouponId 用户优惠券ID
     * @return CashCouponDTO 现金优惠券DTO， 如果优惠券不可用，则返回NULL
     */
    @Override
    public CashCouponDTO getUsableCashCoupon(Long userCouponId) {
        // A missing record returns null, the same as an unusable one, so callers cannot tell the
        // two apart.
        MerchantCouponReceiveRecordEntity userCoupon = couponReceiveRecordMapper.selectByPrimaryKey(userCouponId);
        if (null == userCoupon) {
            return null;
        }
        // A DTO is built only when the type is the cash-coupon code and the status equals the
        // usable code. Otherwise the id is logged and null is returned.
        if (CouponTypeEnum.CASH_COUPON.getCode() == userCoupon.getType()
                && CouponStatusEnum.USABLE.getCode() == userCoupon.getStatus()) {
            // The amount is not stored on the claim record; it comes from the coupon master's
            // discount.
            CouponInfoDTO couponInfoDTO = getCouponInfoService().loadCouponInfo(userCoupon.getCouponMasterId());
            return CashCouponDTO
                    .builder()
                    .userCouponId(userCouponId)
                    .amount(couponInfoDTO.getDiscount())
                    .status(userCoupon.getStatus())
                    .build();
        } else {
            log.info("查询可用的现金优惠券，优惠券类型错误或状态错误，ID：{}", userCouponId);
        }
        return null;
    }

    private Long generateVerification() {
        // Draws a code from VerificationCodeService in the bucket named by RedisConfig;
        // afterReceive stores it as a string in the record's code field.
        return verificationCodeService.gen(RedisConfig.VERIFICATION_CODE_BUCKET, 10000000L);
    }

    @Override
    public UserCouponCheckInfoDTO getUserCouponCheckInfo(UserCouponCheckParam param) {
        MerchantCouponReceiveRecordEntity userCouponInfo = couponReceiveRecordMapper.selectByPrimaryKey(param.getUserCouponId());
        // Returns null unless the record exists and belongs to the requesting user. Objects.equals
        // avoids a NullPointerException when either user id is null.
        if (null != userCouponInfo && Objects.equals(param.getUserId(), userCouponInfo.getUserId())) {
            CouponInfoDTO couponInfoDTO = getCouponInfoService().loadCouponInfo(userCouponInfo.getCouponMasterId());
            // Missing coupon info or merchant details are swapped for empty objects. The copy and
            // getters below then proceed, leaving those fields at their defaults.
            if (null == couponInfoDTO) {
                couponInfoDTO = new CouponInfoDTO();
            }
            MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(couponInfoDTO.getMerchantId());
            if (null == merchantInfoDto) {
                merchantInfoDto = new MerchantInfoDto();
            }
            UserCouponCheckInfoDTO checkInfoDTO = new UserCouponCheckInfoDTO();
            // Copy order matters: the coupon info is copied second, so any property name shared
            // with the claim record takes the coupon info value.
            BeanUtils.copyProperties(userCouponInfo, checkInfoDTO);
            BeanUtils.copyProperties(couponInfoDTO, checkInfoDTO);
            // The raw integer condition amount is replaced by a flag from convert.
            checkInfoDTO.setConditionAmount(convert(couponInfoDTO.getConditionAmount()));
            checkInfoDTO.setMerchantAddress(merchantInfoDto.getAddress());
            checkInfoDTO.setMerchantPhone(merchantInfoDto.getMobile());
            return checkInfoDTO;
        }
        return null;
    }

    /**
     * True only for exactly 1; null, 0 or any other value gives false.
     */
    private boolean convert(Integer val) {
        return Objects.equals(1, val);
    }

    @Override
    public UserShareCouponDTO getCouponShareInfo(UserCouponShareParam param) {
        // Unlike the merchant lookup below, the coupon detail has no empty-object fallback.
        MerchantCouponInfoEntity couponDetail = getCouponInfoService().getCouponDetail(param.getCouponId());
        MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(couponDetail.getMerchantId());
        if (null == merchantInfoDto) {
            merchantInfoDto = new MerchantInfoDto();
        }
        UserShareCouponDTO shareCouponDTO = new UserShareCouponDTO();
        BeanUtils.copyProperties(couponDetail, shareCouponDTO);
        // 携带分享码
        shareCouponDTO.setCouponId(param.getCouponId());
        shareCouponDTO.setUserId(param.getUserId());
        shareCouponDTO.setConditionAmount(convert(couponDetail.getConditionAmount()));
        shareCouponDTO.setMerchantMasterPicture(merchantInfoDto.getMasterPicture());
        shareCouponDTO.setMerchantName(merchantInfoDto.getMerchantName());

        // The sharer's nickname comes from the cached user data, not from the coupon or merchant.
        UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(param.getUserId());
        shareCouponDTO.setNickName(cacheUser.getNickname());

        // 先查询缓存，可用表
        UserCouponCacheDTO userCouponCache = this.getUserCouponCache(param.getUserId(), param.getCouponId());
        // 用户存在当前优惠券并且为可用状态
        if (userCouponCache.getUsable() > 0) {
            //查询用户优惠券详细信息
            List<MerchantCouponReceiveRecordEntity> userUsableCouponList = couponReceiveRecordMapper
                    .getUserUsableCoupon(param.getUserId(), param.getCouponId(), UserCouponStatusEnum.USABLE.getCode());

            log.debug("用户存在当前优惠券并且为可用状态：{}", userUsableCouponList);

            // The first usable record's id is attached to the share. If the database returns none
            // despite the cache count, only a warning is logged and no user coupon id is set.
            if (Boolean.FALSE.equals(userUsableCouponList.isEmpty())) {
                shareCouponDTO.setUserCouponId(userUsableCouponList.get(0).getId());
            } else {
                log.warn("出现了业务异常，用户:{} 缓存中可用数量为：{},实际数据库中为：{}",
                        param.getUserId(), userCouponCache.getUsable(), userUsableCouponList.size());
            }
        }
        // 判断用户已领取数量是否小于每人最大领取数量
        Integer receiveTotal = userCouponCache.getTotal();
        Integer maxReceiveCount = couponDetail.getMaxNum();
        // Compares the cached claim total with the coupon's per-user maximum; total 2 with max 3
        // gives true, while total 3 with max 3 gives false.
        shareCouponDTO.setHasReceive(receiveTotal < maxReceiveCount);
        return shareCouponDTO;
    }


}
