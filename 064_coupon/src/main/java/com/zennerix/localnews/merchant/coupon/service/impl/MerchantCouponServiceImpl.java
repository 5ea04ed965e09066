/*
 * Builds a merchant's recommended-coupon list with each user's receive status, rebuilds that list
 * in Redis, and looks up and redeems a user's coupon for a merchant. rebuildRecommend writes the
 * merchant's usable coupons into a Redis sorted set scored by coupon id.
 * getRecommendMerchantCoupons reads that set back and joins it with the user's receive counts from
 * couponCacheManage. It then derives each status through setReceiveStatus and isFollow, which
 * share a per-thread follow flag that is cleared before the list is returned. getCheckInfoByCode
 * resolves a redemption code into display data, and check posts a CHECK event to the user-coupon
 * state machine after its own status and merchant checks.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.config.RedisConfig;
import com.zennerix.localnews.merchant.coupon.constant.CouponMsgConstant;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponVerificationResultEnum;
import com.zennerix.localnews.merchant.coupon.emnus.ReceiveStatesEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.adapter.UserCouponStateMachineAdapter;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponInfoMapper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.MerchantCouponCheckInfoDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponCacheDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserCouponInfoWithReceiveDTO;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCheckCodeParam;
import com.zennerix.localnews.merchant.param.coupon.MerchantCouponCheckParam;
import com.zennerix.localnews.merchant.param.coupon.UserMerchantCouponParam;
import com.zennerix.localnews.merchants.dto.MerchantInfoDto;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.newidea.component.apollo.i18n.MessageHelper;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisZSetAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.SpringContextHolder;
import com.zennerix.newidea.component.tools.StringUtils;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MerchantCouponServiceImpl implements MerchantCouponService {

    private static final Logger log = LoggerFactory.getLogger(MerchantCouponServiceImpl.class);

    private final CouponCacheManage couponCacheManage;

    private final UserIntegrationService userIntegrationService;

    /**
     * Not set by the constructor; getCouponInfoService fills it from the Spring context on first
     * use.
     */
    private CouponInfoService couponInfoService;

    private final MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

    private final UserCouponStateMachineAdapter userCouponStateMachineAdapter;

    private final RedisZSetAdapter redisZSetAdapter;

    private final MerchantCouponInfoMapper merchantCouponInfoMapper;

    private final MerchantInfoFacadeService merchantInfoService;

    /**
     * 在一次请求中缓存是否关注的结果，避免对同一商家重复查询
     * (这里利用ThreadLocal来优化，有些请求是线程池模式的请求，因此要注意上下文)
     */
    private final ThreadLocal<Boolean> followCacheThreadLocal = new ThreadLocal<>();


    public MerchantCouponServiceImpl(CouponCacheManage couponCacheManage, UserIntegrationService userIntegrationService, MerchantCouponReceiveRecordMapper couponReceiveRecordMapper, UserCouponStateMachineAdapter userCouponStateMachineAdapter, RedisZSetAdapter redisZSetAdapter, MerchantCouponInfoMapper merchantCouponInfoMapper, MerchantInfoFacadeService merchantInfoService) {
        this.couponCacheManage = couponCacheManage;
        this.userIntegrationService = userIntegrationService;
        this.couponReceiveRecordMapper = couponReceiveRecordMapper;
        this.userCouponStateMachineAdapter = userCouponStateMachineAdapter;
        this.redisZSetAdapter = redisZSetAdapter;
        this.merchantCouponInfoMapper = merchantCouponInfoMapper;
        this.merchantInfoService = merchantInfoService;
    }

    /**
     * The first call fetches the bean from SpringContextHolder and stores it in the field, and
     * later calls reuse the stored instance.
     */
    private CouponInfoService getCouponInfoService() {
        if (couponInfoService == null) {
            couponInfoService = SpringContextHolder.getBean(CouponInfoService.class);
        }
        return couponInfoService;
    }

    @Override
    public List<UserCouponInfoWithReceiveDTO> getRecommendMerchantCoupons(UserMerchantCouponParam param) {

        // The merchant id is appended to a copy of the shared prefix, which gives the same key
        // that rebuildRecommend writes.
        KeyGenerator key = RedisConfig.COUPON_RECOMMEND_CACHE.copy().appendKey(param.getMerchantId());
        // Reads positions 0 to 10 of the merchant's sorted set, where entries are ordered by the
        // coupon-id score that rebuildRecommend assigns.
        Set<MerchantCouponInfoEntity> usableCouponList = redisZSetAdapter.range(key, 0L, 10L, true, MerchantCouponInfoEntity.class);
        if (CollectionUtils.isEmpty(usableCouponList)) {

            // A missing or empty key returns an empty list, not null. isFollow never runs on this
            // path, so the thread-local needs no clearing here.
            return Lists.newArrayList();
        }

        List<UserCouponInfoWithReceiveDTO> result = Lists.newArrayList();

        // The map is keyed by coupon id as a string, which is why the lookup below calls toString
        // on the id.
        Map<String, UserCouponCacheDTO> userReceiveCouponMap = couponCacheManage.getUserReceiveCoupon(param.getUserId());
        usableCouponList.forEach(couponInfo -> {

            UserCouponInfoWithReceiveDTO receiveDTO = new UserCouponInfoWithReceiveDTO();
            BeanUtils.copyProperties(couponInfo, receiveDTO);
            receiveDTO.setCouponId(couponInfo.getId());

            // A coupon the user never received gets an all-zero entry. That makes the status NOW,
            // and FOLLOW replaces it when following is required and the user does not follow. If
            // maxNum is 0 or less, the status is RECEIVED.
            UserCouponCacheDTO userCouponCacheDTO = userReceiveCouponMap.getOrDefault(couponInfo.getId().toString(), new UserCouponCacheDTO(0, 0));
            //设置各种状态
            setReceiveStatus(receiveDTO, couponInfo, userCouponCacheDTO, param.getUserId());

            //设置领取数量
            receiveDTO.setReceiveNum(userCouponCacheDTO.getUsable());
            // The receive count shown is the number of usable copies, not the total ever received.
            result.add(receiveDTO);
        });

        // Clears the follow flag so that a pooled thread's next request does not reuse this
        // request's follow result for a different user or merchant.
        followCacheThreadLocal.remove();
        return result;
    }

    /**
     * 设置领取状态
     */
    private void setReceiveStatus(UserCouponInfoWithReceiveDTO receiveDTO, MerchantCouponInfoEntity couponInfo, UserCouponCacheDTO userCouponCacheDTO, Long userId) {

        //判断 已领取数量
        if (userCouponCacheDTO.getTotal() == 0) {

            // The checks run in order, and each later match overwrites the earlier one. The
            // following total-zero case goes NOW here and can still become FOLLOW further down.
            receiveDTO.setReceiveStatus(ReceiveStatesEnum.NOW.getCode());
        }
        //设置状态为 再领一张
        if (userCouponCacheDTO.getTotal() > 0 && userCouponCacheDTO.getTotal() < couponInfo.getMaxNum()) {

            //当前可用数量为0 ，那么就立即领取
            if (userCouponCacheDTO.getUsable() == 0) {

                // With maxNum 3, total 2 and usable 0, every received copy is used up, so the user
                // is offered a fresh claim (NOW).
                receiveDTO.setReceiveStatus(ReceiveStatesEnum.NOW.getCode());
            } else {

                // With maxNum 3, total 2 and usable 1, the user still holds a copy and is offered
                // another (AGAIN).
                receiveDTO.setReceiveStatus(ReceiveStatesEnum.AGAIN.getCode());
            }
        }

        //判断是否超出最大数量
        if (userCouponCacheDTO.getTotal() >= couponInfo.getMaxNum()) {

            // RECEIVED wins whenever the total reaches maxNum, for example total 3 with maxNum 3.
            // Only below the cap can a coupon with conditionFollow 1 be switched to FOLLOW for a
            // user who does not follow the merchant.
            receiveDTO.setReceiveStatus(ReceiveStatesEnum.RECEIVED.getCode());
        } else if (Objects.equals(couponInfo.getConditionFollow(), 1)) {
            //判断是否关注 -针对没有关注的，加标签
            boolean follow = isFollow(userId, couponInfo.getMerchantId());

            if (!follow) {

                receiveDTO.setReceiveStatus(ReceiveStatesEnum.FOLLOW.getCode());
            }
        }
    }

    /**
     * The cached flag is not keyed by user or merchant. Within one thread, every call after the
     * first returns the first result until the thread-local is removed.
     * getRecommendMerchantCoupons relies on all of its coupons coming from one merchant's cache
     * key.
     */
    private Boolean isFollow(Long userId, Long merchantId) {


        Boolean follow = followCacheThreadLocal.get();

        if (null == follow) {

            // The follow relation is checked against the user account that owns the merchant, so
            // the merchant id is first resolved to that owner's user id.
            MerchantInfoDto merchantInfoDto = merchantInfoService.getMerchantInfoDetail(merchantId);
            if (null != merchantInfoDto) {

                follow = this.userIntegrationService.isFollow(userId, merchantInfoDto.getUserId());
            } else {

                // An unknown merchant counts as not followed, so follow-gated coupons show FOLLOW.
                follow = Boolean.FALSE;
            }
            // Both true and false are cached, so the merchant lookup and follow query run at most
            // once per thread until cleared.
            followCacheThreadLocal.set(follow);
        }

        return follow;
    }

    @Override
    public void rebuildRecommend(Long merchantId) {

        // Only coupons whose master status is USABLE go into the recommendation cache.
        List<MerchantCouponInfoEntity> merchantUsableCouponList = merchantCouponInfoMapper.getMerchantUsableCoupon(merchantId, CouponStatusEnum.USABLE.getCode());

        Set<ZSetOperations.TypedTuple> cacheSet = Sets.newHashSet();

        for (MerchantCouponInfoEntity entity : merchantUsableCouponList) {

            // The coupon id is used as the score, so range reads return coupons in ascending id
            // order.
            cacheSet.add(new DefaultTypedTuple(entity, (double) entity.getId()));
        }

        KeyGenerator key = RedisConfig.COUPON_RECOMMEND_CACHE.copy().appendKey(merchantId);
        // The old set is deleted first so that coupons no longer usable drop out. If none remain,
        // the key stays absent and getRecommendMerchantCoupons returns an empty list.
        redisZSetAdapter.remove(key);

        if (cacheSet.size() > 0) {

            redisZSetAdapter.add(key, cacheSet);
        }

    }

    @Override
    public MerchantCouponCheckInfoDTO getCheckInfoByCode(MerchantCouponCheckCodeParam param) {
        // A code that is blank or of any length other than 9 is rejected as ERROR before the
        // database is queried.
        int codeMaxLength = 9;

        MerchantCouponCheckInfoDTO checkInfoDTO = new MerchantCouponCheckInfoDTO();

        if (StringUtils.isBlank(param.getCode()) || StringUtils.length(param.getCode()) != codeMaxLength) {

            checkInfoDTO.setVerificationState(CouponVerificationResultEnum.ERROR.getCode());
            return checkInfoDTO;
        }

        // No receive record matches the code, so verification ends with ERROR.
        MerchantCouponReceiveRecordEntity userCouponInfo = couponReceiveRecordMapper.selectByCode(param.getCode());

        if (userCouponInfo == null) {

            checkInfoDTO.setVerificationState(CouponVerificationResultEnum.ERROR.getCode());
            return checkInfoDTO;
        }

        // The detail is read through the coupon master id stored on the receive record.
        MerchantCouponInfoEntity couponDetail = getCouponInfoService().getCouponDetail(userCouponInfo.getCouponMasterId());

        //判断是否当前商家
        if (!Objects.equals(couponDetail.getMerchantId(), param.getMerchantId())) {

            // A code from another merchant's coupon is logged and reported as ERROR, so no coupon
            // or user details are exposed to the caller.
            log.error("商家ID与优惠券所属商家不一致，请求参数：{}", param);
            checkInfoDTO.setVerificationState(CouponVerificationResultEnum.ERROR.getCode());
            return checkInfoDTO;
        }

        // Same-named properties are copied from the coupon detail first. The lines below then set
        // the redemption-specific fields and override any copied values.
        BeanUtils.copyProperties(couponDetail, checkInfoDTO);
        // Checked is true only when the record status is COMSUMED. An already-redeemed code still
        // returns SUCCESS, and the flag lets the caller tell the difference.
        checkInfoDTO.setChecked(Objects.equals(userCouponInfo.getStatus(), UserCouponStatusEnum.COMSUMED.getCode()));
        checkInfoDTO.setRuleRemark(couponDetail.getRuleRemark());
        // The coupon's integer flag becomes a boolean, where 1 means a spending threshold applies.
        checkInfoDTO.setConditionAmount(Objects.equals(couponDetail.getConditionAmount(), 1));
        // TooEarly is true while the current time is before the coupon's usable start.
        checkInfoDTO.setTooEarly(DateUtils.before(new Date(), couponDetail.getUsableStartTime()));
        checkInfoDTO.setUserCouponId(userCouponInfo.getId());
        checkInfoDTO.setCouponId(userCouponInfo.getCouponMasterId());
        // The phone and nickname come from the cached user record of the coupon holder, not of the
        // requesting merchant.
        UserInfoDTO cacheUser = userIntegrationService.getUserFromRedisDB(userCouponInfo.getUserId());
        checkInfoDTO.setPhone(cacheUser.getPhone());
        checkInfoDTO.setNickName(cacheUser.getNickname());
        checkInfoDTO.setVipFlag(userIntegrationService.isVip(userCouponInfo.getUserId()));
        checkInfoDTO.setVerificationState(CouponVerificationResultEnum.SUCCESS.getCode());

        return checkInfoDTO;
    }

    @Override
    public Message check(MerchantCouponCheckParam param) {
        // Unlike getCheckInfoByCode, this step works from the receive record's primary key, which
        // that lookup returned as userCouponId.
        MerchantCouponReceiveRecordEntity userReceiveCoupon = couponReceiveRecordMapper.selectByPrimaryKey(param.getUserCouponId());
        if (null == userReceiveCoupon) {
            return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.CHECK_COUPON_NOT_EXISTS, "核销优惠券不存在"));
        }

        // Discarded and expired coupons are rejected here with fixed messages. Every other status,
        // including already consumed, is left to the state machine's CHECK transition.
        if (Objects.equals(userReceiveCoupon.getStatus(), UserCouponStatusEnum.DISCARD.getCode())) {
            return Message.build(false, "优惠券已作废，无法使用");
        }

        if (Objects.equals(userReceiveCoupon.getStatus(), UserCouponStatusEnum.EXPIRED.getCode())) {
            return Message.build(false, "优惠券已过期，无法使用");
        }


        CouponInfoDTO couponInfoDTO = getCouponInfoService().loadCouponInfo(userReceiveCoupon.getCouponMasterId());
        // The merchant making the request must own the coupon master, otherwise redemption is
        // refused as invalid.
        if (!Objects.equals(param.getMerchantId(), couponInfoDTO.getMerchantId())) {

            return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.CHECK_NOT_VALID, "非法状态的核销"));
        }

        // 构造 优惠券信息对象
        UserCouponInfoDTO userCouponInfoDTO = UserCouponInfoDTO.builder()
                .couponId(userReceiveCoupon.getCouponMasterId())
                .status(userReceiveCoupon.getStatus())
                .userCouponId(userReceiveCoupon.getId())
                .userId(userReceiveCoupon.getUserId())
                .type(userReceiveCoupon.getType())
                .couponInfoDTO(couponInfoDTO)
                .build();


        //操作状态
        if (userCouponStateMachineAdapter.postEvent(userCouponInfoDTO, UserCouponEventEnum.CHECK)) {

            // postEvent returns true when the CHECK transition is accepted from the record's
            // current status, and the reply is then an argument-free Message.build(). A rejected
            // transition is logged and returned as a failure message.
            return Message.build();
        } else {

            log.info("优惠券核销失败，请求参数：{}", JSON.toJSONString(param));
            return Message.build(false, MessageHelper.getMessageWithDefault(CouponMsgConstant.CHECK_FAILED, "优惠券核销失败"));
        }
    }
}
