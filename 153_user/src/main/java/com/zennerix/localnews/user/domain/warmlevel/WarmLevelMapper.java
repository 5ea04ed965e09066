/*
 * MyBatis mapper for warm level settings, offering primary-key insert, lookup, update and delete,
 * the full list of levels, and a lookup that maps a warm value to its configured level.
 */
package com.zennerix.localnews.user.domain.warmlevel;

import com.zennerix.localnews.user.vo.warmlevel.WarmLevel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WarmLevelMapper {

    /**
     * Update and insert come in full and selective forms, each bound to its own mapped statement.
     */
    int deleteByPrimaryKey(Long id);

    int insert(WarmLevel record);

    int insertSelective(WarmLevel record);

    WarmLevel selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(WarmLevel record);

    int updateByPrimaryKey(WarmLevel record);

    /**
     * 根据暖心值查询设置的等级
     * @param warmValue
     * @return
     */
    WarmLevel getWarmLevelByWarmValue(@Param("warmValue")Integer warmValue);

    /**
     * 获取暖心值等级列表
     * @return
     */
    List<WarmLevel> getWarmLevelList();
}
