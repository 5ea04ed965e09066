/*
 * Coupon goods sync built on SpiderSyncSupport, under the SPIDER_COUPON_SYNC key.
 */
package com.zennerix.localnews.service.impl;

import com.zennerix.localnews.constant.RedisKey;
import com.zennerix.localnews.service.CouponService;
import com.zennerix.localnews.sync.second.dao.SpiderCouponGoodsMapper;
import com.zennerix.localnews.sync.vo.spider.SpiderCouponGoods;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CouponSyncServiceImpl extends SpiderSyncSupport<SpiderCouponGoods> implements CouponService {

    @Autowired
    private SpiderCouponGoodsMapper spiderCouponGoodsMapper;

    @Override
    public synchronized void sync() {
        // Passes syncAfter a loader of the rows after a limit time, and each row's modify time.
        // The method is synchronized, which keeps two runs from overlapping in this process.
        syncAfter(RedisKey.SPIDER_COUPON_SYNC, limitTime -> spiderCouponGoodsMapper.listForSync(limitTime, null, null),
                SpiderCouponGoods::getModifyTime);
    }
}
