/*
 * Maps VIP-opening orders through MyBatis: id-keyed reads and writes, a lookup by order number and
 * two status updates, one plain and one conditional.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantOpenvipOrderEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantOpenvipOrderMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantOpenvipOrderEntity record);

    int insertSelective(MerchantOpenvipOrderEntity record);

    MerchantOpenvipOrderEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantOpenvipOrderEntity record);

    int updateByPrimaryKey(MerchantOpenvipOrderEntity record);

    /**
     * Returns null when no order has this order number.
     */
    MerchantOpenvipOrderEntity getByOrderNo(@Param("orderNo") String orderNo);

    /**
     * Takes no expected current status, unlike updateStatusFrom below, so its result cannot show
     * whether the order was still in a given state.
     */
    int updateStatusById(@Param("id") Long id, @Param("status") Integer status);

    /**
     * Sets the status only while the order still has fromStatus; returns the rows changed.
     */
    int updateStatusFrom(@Param("id") Long id, @Param("fromStatus") Integer fromStatus, @Param("toStatus") Integer toStatus);
}
