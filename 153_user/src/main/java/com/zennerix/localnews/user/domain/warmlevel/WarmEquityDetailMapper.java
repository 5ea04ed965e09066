/*
 * Read-only MyBatis mapper for warm-level equity details: one query returns the equities usable at
 * a given level number, the other returns every level's equities.
 */
package com.zennerix.localnews.user.domain.warmlevel;

import com.zennerix.localnews.user.vo.warmlevel.WarmEquityDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WarmEquityDetailMapper {

    /**
     *根据等级查询可以使用的特权
     * @param level 用户等级
     * @return
     */
    List<WarmEquityDetail> listWarmEquityByLevel(@Param("level")  Integer level);

    /**
     * 获取所有的等级权益
     * @return
     */
    List<WarmEquityDetail> getLevelEquityList();

}
