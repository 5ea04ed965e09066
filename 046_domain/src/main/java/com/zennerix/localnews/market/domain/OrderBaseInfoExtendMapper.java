/*
 * MyBatis mapper that inserts and updates OrderBaseInfo rows; each method returns the number of
 * affected rows.
 */
package com.zennerix.localnews.market.domain;

import com.zennerix.localnews.market.model.entity.OrderBaseInfo;
import org.apache.ibatis.annotations.Mapper;

/**
 * 订单基础信息
 */
@Mapper
public interface OrderBaseInfoExtendMapper {

    int insertSelective(OrderBaseInfo record);

    int updateByPrimaryKeySelective(OrderBaseInfo record);
}
