/*
 * Copies a crawled coupon goods record into a new local Coupon, one field at a time, and is
 * registered as a Spring component so callers can inject it through the Converter interface. Each
 * target field is set straight from the matching getter, with no null checks, defaults or
 * formatting.
 */
package com.zennerix.localnews.convert.impl;

import com.zennerix.localnews.convert.Converter;
import com.zennerix.localnews.sync.vo.local.Coupon;
import com.zennerix.localnews.sync.vo.spider.SpiderCouponGoods;

import org.springframework.stereotype.Component;

/**
 * 优惠券转换器
 */
@Component
public class CouponConverter implements Converter<SpiderCouponGoods, Coupon> {
    @Override
    public Coupon convert(SpiderCouponGoods couponGoods) {
        // A null argument fails on the first getter call below, before any Coupon is returned.
        Coupon coupon = new Coupon();
        coupon.setCategory(couponGoods.getCategory());
        coupon.setCouponAfterPrice(couponGoods.getCouponAfterPrice());
        coupon.setCouponPrice(couponGoods.getCouponPrice());
        coupon.setCouponUrl(couponGoods.getCouponUrl());
        coupon.setCreateTime(couponGoods.getCreateTime());
        coupon.setDaySales(couponGoods.getDaySales());
        coupon.setDetailHeadImgs(couponGoods.getDetailHeadImgs());
        coupon.setEffectiveEndTime(couponGoods.getEffectiveEndTime());
        coupon.setEffectiveStartTime(couponGoods.getEffectiveStartTime());
        coupon.setGoodsDetail(couponGoods.getGoodsDetail());
        coupon.setGoodsScore(couponGoods.getGoodsScore());
        // The update time is the only field whose name differs between the two types: it comes
        // from the source's modify time.
        coupon.setUpdateTime(couponGoods.getModifyTime());
        coupon.setTotalSales(couponGoods.getTotalSales());
        coupon.setTaokouling(couponGoods.getTaokouling());
        coupon.setStoreName(couponGoods.getStoreName());
        coupon.setStatus(couponGoods.getStatus());
        coupon.setSellerScore(couponGoods.getSellerScore());
        coupon.setRecommendWords(couponGoods.getRecommendWords());
        coupon.setOriginalPrice(couponGoods.getOriginalPrice());
        coupon.setLogisticesScore(couponGoods.getLogisticesScore());
        coupon.setListThumbnail(couponGoods.getListThumbnail());
        // The local coupon keeps the crawled record's id rather than getting a new one, so the
        // same record maps to the same key each time.
        coupon.setId(couponGoods.getId());
        coupon.setItemId(couponGoods.getItemId());
        coupon.setGoodsTitle(couponGoods.getGoodsTitle());
        coupon.setGoodsUrl(couponGoods.getGoodsUrl());
        coupon.setStoreHeadImg(couponGoods.getStoreHeadImg());
        return coupon;
    }
}
