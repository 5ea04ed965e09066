package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.PointMall;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 积分商城数据访问接口
 *
 */
@Mapper
public interface PointMallMapper {
    /**
     * 按状态查询积分商城列表
     */
    List<PointMall> selectAllByStatus(@Param("status") Integer status);

    /**
     * 根据奖品id查询其详情
     */
    PointMall selectPointMallById(@Param("id") Long id);

}
