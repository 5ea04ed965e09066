/*
 * Stores spider coupon goods as Coupon rows: save converts through CouponConverter and inserts,
 * remove deletes by the source id, and modify replaces an existing row by deleting and reinserting
 * it. supports returns SpiderCouponGoods.class as the handled type.
 */
package com.zennerix.localnews.channel.impl;

import com.zennerix.localnews.channel.DataChannelService;
import com.zennerix.localnews.convert.impl.CouponConverter;
import com.zennerix.localnews.sync.third.dao.CouponMapper;
import com.zennerix.localnews.sync.vo.local.Coupon;
import com.zennerix.localnews.sync.vo.spider.SpiderCouponGoods;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CouponServiceImpl implements DataChannelService<SpiderCouponGoods> {

    private static final Logger LOGGER = LoggerFactory.getLogger(CouponServiceImpl.class);

    @Autowired
    private CouponMapper couponMapper;
    @Autowired
    private CouponConverter couponConverter;

    @Override
    public void save(SpiderCouponGoods data) {

        Coupon coupon = couponConverter.convert(data);
        couponMapper.insert(coupon);
    }

    @Override
    public void remove(SpiderCouponGoods data) {
        couponMapper.deleteByPrimaryKey(data.getId());
    }

    @Override
    public boolean modify(SpiderCouponGoods data) {

        // A non-zero exists result means a row with this id is present; otherwise modify returns
        // false and writes nothing, so it never creates a coupon.
        if (couponMapper.exists(data.getId()) != 0) {
            // Replacement is a full delete followed by a fresh conversion and insert, not a column
            // update.
            remove(data);
            save(data);
            LOGGER.debug("优惠券：{}被变更，进行数据更新", data.getId());
            return true;
        }
        return false;

    }

    @Override
    public Class<SpiderCouponGoods> supports() {
        return SpiderCouponGoods.class;
    }
}
