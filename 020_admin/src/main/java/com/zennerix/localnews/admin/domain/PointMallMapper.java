/*
 * MyBatis mapper for the console's points-mall entries: a list filtered by PointMallParam, lookup
 * by id, a status switch, insert, selective update and delete. The write methods return MyBatis
 * affected-row counts, so 0 means no row had that id.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.PointMallParam;
import com.zennerix.localnews.thirdparty.vo.PointMall;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;

/**
 * Entries of the points mall (t_points_mall) as the console manages them.
 */
@Mapper
public interface PointMallMapper {

    List<PointMall> queryPointMalls(PointMallParam param);

    PointMall selectByPrimaryKey(@Param("id") Long id);

    int updateStatus(@Param("id") Long id, @Param("status") Byte status);

    int insert(PointMall pointMall);

    int updateByPrimaryKeySelective(PointMall pointMall);

    int deleteByPrimaryKey(@Param("id") Long id);
}
