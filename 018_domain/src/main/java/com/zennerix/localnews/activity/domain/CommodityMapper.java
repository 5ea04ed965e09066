/*
 * MyBatis mapper, registered through @Mapper, that reads commodity data: how many movie tickets a
 * user holds, and the commodities under one Byte category code.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.CommodityVO;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommodityMapper {

    /** 用户获得的电影票数 */
    Integer countVipMovie(@Param("userId") Long userId);

    List<CommodityVO> selectByCategory(@Param("category") Byte category);
}
