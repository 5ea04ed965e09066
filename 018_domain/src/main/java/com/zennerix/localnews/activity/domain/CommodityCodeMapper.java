/*
 * MyBatis mapper for a prize's redemption codes: fetch unused ones, then mark a code used.
 */
package com.zennerix.localnews.activity.domain;

import com.zennerix.localnews.activity.vo.CommodityCode;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommodityCodeMapper {

    /** 奖品未使用的兑奖码，最多num个 */
    List<CommodityCode> getUnusedCommodities(@Param("commodityId") Long commodityId, @Param("num") int num);

    /**
     * Marks one code of the given commodity as used and returns the number of rows changed.
     */
    int updateToUsed(@Param("code") String code, @Param("commodityId") Long commodityId);
}
