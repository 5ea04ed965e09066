/*
 * Scheduled job that moves coupons left in the usable status to expired. Each run captures one
 * timestamp and asks the coupon info mapper for affected coupons using the usable code. It groups
 * them by merchant id, then rebuilds each merchant's recommendation data and evicts each coupon's
 * cache entry. Finally it updates receive records and coupon info rows. taskName and cron give the
 * scheduler its label and a daily 00:05 schedule.
 */
package com.zennerix.localnews.merchant.coupon.timer;

import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.service.MerchantCouponService;
import com.zennerix.localnews.merchant.coupon.service.cache.CouponCacheManage;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponInfoMapper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponInfoEntity;
import com.zennerix.newidea.component.schedule.task.AbstractCronTask;
import com.xxl.job.core.biz.model.ReturnT;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MerchantCouponErrorStatusTask extends AbstractCronTask<String> {
    private static final Logger log = LoggerFactory.getLogger(MerchantCouponErrorStatusTask.class);

    @Autowired
    private MerchantCouponService merchantCouponService;

    @Autowired
    private CouponCacheManage couponCacheManage;

    @Autowired
    private MerchantCouponInfoMapper merchantCouponInfoMapper;

    @Autowired
    private MerchantCouponReceiveRecordMapper merchantCouponReceiveRecordMapper;

    @Override
    public ReturnT<String> service(String param) {
        log.info("定时启用异常优惠券状态定时任务");
        // The status codes come from CouponStatusEnum, so this pass only moves usable to expired.
        // Success is returned whenever the method finishes without throwing.
        this.updateCouponUsableStatusToExpire(CouponStatusEnum.USABLE.getCode(), CouponStatusEnum.EXPIRED.getCode());
        return ReturnT.SUCCESS;
    }

    private void updateCouponUsableStatusToExpire(Integer currStatus, Integer resultStatus) {
        // The query and both updates share this one timestamp, so all three use the same cutoff.
        Date currDate = new Date();
        List<MerchantCouponInfoEntity> couponStatusErrorList = merchantCouponInfoMapper.getCouponStatusErrorList(currStatus, currDate);
        if (couponStatusErrorList.isEmpty()) {
            log.info("定时启用异常优惠券状态定时任务，异常状态列表数据为0，很好，不用做处理");
            return;
        }
        Map<Long, List<MerchantCouponInfoEntity>> merchantToCoupon = fixMerchantToCoupon(couponStatusErrorList);

        // Caches are cleared and recommendations rebuilt before the database updates run.
        removeCache(merchantToCoupon);

        // Receive records are updated before coupon info rows. Each update selects rows by status
        // and cutoff rather than by the fetched ids.
        merchantCouponReceiveRecordMapper.updateCouponUsableStatusToExpire(currStatus, resultStatus, currDate);
        merchantCouponInfoMapper.updateCouponUsableStatusToExpire(currStatus, resultStatus, currDate);
    }

    private void removeCache(Map<Long, List<MerchantCouponInfoEntity>> merchantToCoupon) {
        merchantToCoupon.forEach((merchantId, merchantCouponInfos) -> {
            // 重新构建优惠券推荐数据
            merchantCouponService.rebuildRecommend(merchantId);
            merchantCouponInfos.forEach(merchantCouponInfoEntity -> couponCacheManage.removeCache(merchantCouponInfoEntity.getId()));
        });
    }

    /**
     * Builds groups while walking the list. The first entry opens a group under its merchant id,
     * entries whose id is already a key join the list being filled, and a new id starts a fresh
     * list. For merchant ids 7, 7, 9 the result is {7: [first, second], 9: [third]}.
     */
    private Map<Long, List<MerchantCouponInfoEntity>> fixMerchantToCoupon(List<MerchantCouponInfoEntity> merchantCouponInfoEntities) {
        Map<Long, List<MerchantCouponInfoEntity>> map = new HashMap<>();
        List<MerchantCouponInfoEntity> merchantCouponInfos = new ArrayList<>();
        Long merchantId = null;
        for (MerchantCouponInfoEntity merchantCouponInfoEntity : merchantCouponInfoEntities) {
            if (map.size() == 0) {
                merchantId = merchantCouponInfoEntity.getMerchantId();
                map.put(merchantId, merchantCouponInfos);
            }

            if (map.containsKey(merchantCouponInfoEntity.getMerchantId())) {
                merchantCouponInfos.add(merchantCouponInfoEntity);
                continue;
            }

            map.put(merchantId, merchantCouponInfos);
            merchantCouponInfos = new ArrayList<>();
            merchantId = merchantCouponInfoEntity.getMerchantId();
            merchantCouponInfos.add(merchantCouponInfoEntity);
            map.put(merchantId, merchantCouponInfos);
        }
        // Puts the last list under its merchant id again, repeating an earlier put for non-empty
        // input.
        map.put(merchantId, merchantCouponInfos);

        return map;
    }

    public String taskName() {
        return "每天凌晨00：05更新未执行的优惠券过期/未开始状态";
    }

    public String cron() {
        // Quartz-style fields: second 0, minute 5, hour 0, every day.
        return "0 5 0 ? * *";
    }
}
