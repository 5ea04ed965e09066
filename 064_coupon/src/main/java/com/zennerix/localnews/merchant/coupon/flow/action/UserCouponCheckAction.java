/*
 * Spring State Machine action for user coupon transitions that carries out verification of a
 * claimed coupon. From the message it takes the user coupon details, lowers the user's cached
 * usable count for that coupon, records a consumption statistic and stamps the claim record's use
 * time. When the details also carry the coupon itself, a cash coupon additionally posts a merchant
 * account entry split into a service fee and the merchant's receipt. A success notification is
 * then pushed with the user's nickname.
 */
package com.zennerix.localnews.merchant.coupon.flow.action;

import com.zennerix.localnews.merchant.common.enums.MerchantBossAccountActionEnum;
import com.zennerix.localnews.merchant.coupon.config.CouponProperties;
import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.UserCouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.push.CouponPushService;
import com.zennerix.localnews.merchant.coupon.service.CouponStatisticsService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountActionService;
import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountContext;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.stereotype.Component;

/**
 * 执行核销操作
 *
 */
@Component
public class UserCouponCheckAction implements Action<UserCouponStatusEnum, UserCouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(UserCouponCheckAction.class);

    private final CouponStatisticsService couponStatisticsService;

    private final CouponCacheManage couponCacheManage;

    private final CouponPushService couponPushService;

    private final UserIntegrationService userIntegrationService;

    private final MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

    private final BossAccountActionService bossAccountActionService;

    private final CouponProperties couponProperties;

    public UserCouponCheckAction(CouponStatisticsService couponStatisticsService,
                                 CouponCacheManage couponCacheManage,
                                 CouponPushService couponPushService,
                                 UserIntegrationService userIntegrationService,
                                 MerchantCouponReceiveRecordMapper couponReceiveRecordMapper,
                                 BossAccountActionService bossAccountActionService,
                                 CouponProperties couponProperties) {
        this.couponStatisticsService = couponStatisticsService;
        this.couponCacheManage = couponCacheManage;
        this.couponPushService = couponPushService;
        this.userIntegrationService = userIntegrationService;
        this.couponReceiveRecordMapper = couponReceiveRecordMapper;
        this.bossAccountActionService = bossAccountActionService;
        this.couponProperties = couponProperties;
    }

    @Override
    public void execute(StateContext<UserCouponStatusEnum, UserCouponEventEnum> context) {
        UserCouponInfoDTO userCouponInfo = UserCouponMessageHelper.getCouponInfo(context.getMessage());
        if (log.isDebugEnabled()) {
            log.debug("执行核销操作，传入数据：{}", userCouponInfo);
        }
        // Null details make the action do nothing; none of the steps below run.
        if (null != userCouponInfo) {
            //减少可用优惠券缓存
            couponCacheManage.decrementUsable(userCouponInfo.getUserId(), userCouponInfo.getCouponId());
            //记录核销统计
            couponStatisticsService.consumeRecord(userCouponInfo.getCouponId(), userCouponInfo.getUserId());
            //更新核销时间
            MerchantCouponReceiveRecordEntity updateEntity = new MerchantCouponReceiveRecordEntity();
            // The id is the user coupon record id, not the coupon id, so the update targets the
            // user's claim record rather than the coupon.
            updateEntity.setId(userCouponInfo.getUserCouponId());
            updateEntity.setUseTime(new Date());
            // Only the id and use time are set on this fresh entity. The use time is the server
            // clock at the moment of verification.
            couponReceiveRecordMapper.updateExtendInfo(updateEntity);
            if (log.isDebugEnabled()) {
                log.debug("执行核销操作，更新核销时间：{}", updateEntity);
            }
            //优惠券核验成功，给出提示
            CouponInfoDTO couponInfoDTO = userCouponInfo.getCouponInfoDTO();
            // Without attached coupon details, the cache, statistics and use time are already
            // updated, but no account entry or notification follows.
            if (null != couponInfoDTO) {
                // Objects.equals keeps a null type from throwing; such a coupon is treated as not
                // being a cash coupon.
                if (Objects.equals(CouponTypeEnum.CASH_COUPON.getCode(), couponInfoDTO.getType())) {
                    //如果是代金券则进行商家账户出账记录
                    addMerchantAccount(couponInfoDTO);
                }
                // The nickname for the push message comes from the user record fetched from Redis.
                UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(userCouponInfo.getUserId());
                couponPushService.checkSuccess(userCouponInfo.getUserId(), cacheUser.getNickname(),couponInfoDTO);
            }
        }
    }

    /**
     * Builds a ledger context for the merchant and hands it to the account service. The fee is the
     * discount times the configured service rate, and the merchant keeps the rest: a discount of
     * 100 at a rate of 0.05 gives serviceMoney 5.00 and receiveMoney 95.00. No rounding is
     * applied, so the result's scale is the sum of both scales.
     */
    private void addMerchantAccount(CouponInfoDTO couponInfoDTO) {
        // 处理商家出账
        BossAccountContext accountContext = new BossAccountContext();
        accountContext.setMerchantId(couponInfoDTO.getMerchantId());
        // The coupon id serves as the relation id, which ties the entry to the coupon rather than
        // to the user's claim.
        accountContext.setRelationId(couponInfoDTO.getCouponId());
        accountContext.setActionEnum(MerchantBossAccountActionEnum.CASH_COUPON_CHECKED);
        BigDecimal serviceMoney = couponInfoDTO.getDiscount().multiply(couponProperties.getServiceRate());
        BigDecimal receiveMoney = couponInfoDTO.getDiscount().subtract(serviceMoney);
        accountContext.setServiceMoney(serviceMoney);
        accountContext.setReceiveMoney(receiveMoney);
        // Any failure inside the account service propagates out of execute before the success
        // notification is pushed.
        bossAccountActionService.bossAccountActionLogic(accountContext);
    }
}
