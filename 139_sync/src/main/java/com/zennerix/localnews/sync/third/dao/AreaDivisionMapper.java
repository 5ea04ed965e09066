/*
 * MyBatis mapper for AreaDivision rows, looked up by key, by code, by example model or by parent
 * code.
 */
package com.zennerix.localnews.sync.third.dao;

import com.zennerix.localnews.sync.vo.local.AreaDivision;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AreaDivisionMapper {

    int deleteByPrimaryKey(Long id);

    AreaDivision selectByPrimaryKey(Long id);

    /**
     * If a code matches several rows, MyBatis throws instead of picking one.
     */
    AreaDivision selectByCode(String code);

    List<AreaDivision> selectByModel(AreaDivision model);

    /**
     * Lists the divisions under a parent code, or an empty list when there are none.
     */
    List<AreaDivision> selectByParentCode(@Param("parentCode")String parentCode);
}
