/*
 * MyBatis mapper for discount activities: one activity by id, the online activities visible in an
 * area, and the in-progress activities in an area with the one given as excludeId left out.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.PrivilegeVO;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 优惠活动(b_privilege)
 */
@Mapper
public interface PrivilegeMapper {

    /**
     * Returns null when no activity has this id.
     */
    PrivilegeVO selectByPrimaryKey(@Param("id") Long id);

    /** 已上线、在地区可见(全国投放或投放地区包含areaCode；areaCode为空时全部)的活动，按排序、开始时间倒序 */
    List<PrivilegeVO> listByArea(@Param("areaCode") String areaCode);

    /** 地区可见的进行中活动，排除excludeId */
    List<PrivilegeVO> listProcessingByArea(@Param("areaCode") String areaCode, @Param("excludeId") Long excludeId);
}
