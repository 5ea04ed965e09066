/*
 * MyBatis mapper over SpiderCouponGoods rows, with key-based create, read, update and delete plus
 * a filtered listing for sync.
 */
package com.zennerix.localnews.sync.second.dao;

import org.apache.ibatis.annotations.Mapper;
import com.zennerix.localnews.sync.vo.spider.SpiderCouponGoods;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@Mapper
public interface SpiderCouponGoodsMapper {
    /**
     * Write methods return the affected row count, so 0 means no row had that key.
     */
    int deleteByPrimaryKey(Long id);

    int insert(SpiderCouponGoods record);

    int insertSelective(SpiderCouponGoods record);

    /**
     * Gives null when the key matches no row.
     */
    SpiderCouponGoods selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SpiderCouponGoods record);

    int updateByPrimaryKeyWithBLOBs(SpiderCouponGoods record);

    int updateByPrimaryKey(SpiderCouponGoods record);

    List<SpiderCouponGoods> listForSync(@Param("limitTime") Date limitTime, @Param("couponAfterPrice") BigDecimal couponAfterPrice, @Param("status") Byte status);
}
