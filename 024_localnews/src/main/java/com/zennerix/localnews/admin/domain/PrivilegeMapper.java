package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.PrivilegeBean;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠活动(b_privilege)后台操作
 */
@Mapper
public interface PrivilegeMapper {

    PrivilegeBean selectByPrimaryKey(@Param("id") Long id);

    /** 修改活动状态及实际中奖人数 */
    int changeStatusAndActualNum(@Param("id") Long id, @Param("status") byte status, @Param("actualNum") int actualNum);

    /** 关联该商品的活动数量 */
    int getRelationPrivilegeByCommodity(@Param("commodityId") Long commodityId);
}
