/*
 * Recommends cash coupons that a user holds for a merchant and that fit a goods purchase.
 * recommendCouponList fetches the user's usable cash coupons for the merchant from the
 * receive-record mapper. It then removes in place any coupon whose spending threshold exceeds the
 * goods' real price, or that falls outside its usable time window. recommendMaxCoupon treats the
 * first remaining entry as the largest discount, so it depends on the order the mapper query
 * returns.
 */
package com.zennerix.localnews.merchant.coupon.service.impl;

import com.zennerix.localnews.merchant.coupon.emnus.CouponTypeEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.service.RecommendService;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDTO;
import com.zennerix.localnews.merchant.dto.coupon.UserRecommendCouponDetailDTO;
import com.zennerix.localnews.merchant.param.coupon.BaseMerchantCouponParam;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

//推荐
@Service
public class RecommendServiceImpl implements RecommendService {
    private final MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;
    private final MerchantGoodsMapper merchantGoodsMapper;

    @Autowired
    public RecommendServiceImpl(MerchantCouponReceiveRecordMapper couponReceiveRecordMapper, MerchantGoodsMapper merchantGoodsMapper) {
        this.couponReceiveRecordMapper = couponReceiveRecordMapper;
        this.merchantGoodsMapper = merchantGoodsMapper;
    }

    /*
     *   推荐优惠金额最大优惠券
     */
    @Override
    public UserRecommendCouponDTO recommendMaxCoupon(BaseMerchantCouponParam param) {

        List<UserRecommendCouponDetailDTO> couponList = recommendCouponList(param);
        if (couponList.size() > 0) {
            // Index 0 is taken as the largest discount without comparing discounts here, so the
            // mapper's ordering decides the pick.
            UserRecommendCouponDetailDTO maxDiscountCoupon = couponList.get(0);
            UserRecommendCouponDTO couponDTO = new UserRecommendCouponDTO();
            couponDTO.setDiscount(maxDiscountCoupon.getDiscount());
            couponDTO.setUserCouponId(maxDiscountCoupon.getUserCouponId());
            return couponDTO;
        }
        // Null, not an empty DTO, means the user has no applicable coupon.
        return null;
    }

    /*
     *   获取所有推荐优惠券
     */
    @Override
    public List<UserRecommendCouponDetailDTO> recommendCouponList(BaseMerchantCouponParam param) {
        // The query is limited to cash coupons in USABLE status held by this user for this
        // merchant. In the threshold filter below, a coupon with conditionAmount 1 and totalAmount
        // 100 is dropped for a real price of 80 but kept at exactly 100, since only a strictly
        // higher threshold is removed.
        List<UserRecommendCouponDetailDTO> recommendCouponDetailDTOList = couponReceiveRecordMapper.getUserUsableCouponWithType(param.getUserId(), param.getMerchantId(), CouponTypeEnum.CASH_COUPON.getCode(), UserCouponStatusEnum.USABLE.getCode());
        MerchantGoodsVo merchantGoodsVo = merchantGoodsMapper.selectByPrimaryKey(param.getGoodsId());
        if (merchantGoodsVo != null) {
            merchantGoodsVo.getPrice();
        }
        //移除满减门槛高于商品实付价格的优惠券
        recommendCouponDetailDTOList.removeIf(c -> c.getConditionAmount() == 1 && c.getTotalAmount().compareTo(param.getGoodsRealPrice()) > 0);
        // Drops coupons that isUsableTimeRange reports as outside their window at the moment of
        // the call.
        recommendCouponDetailDTOList.removeIf(c -> !isUsableTimeRange(c.getUsableStartTime(), c.getUsableEndTime()));
        return recommendCouponDetailDTOList;
    }

    /**
     * Both bounds are exclusive, so a coupon is not usable at exactly its start or end instant.
     */
    public boolean isUsableTimeRange(Date usableStartTime, Date usableEndTime) {
        Date nowTime = new Date();
        if (nowTime.after(usableStartTime) && nowTime.before(usableEndTime)) {
            return true;
        }
        return false;
    }
}
