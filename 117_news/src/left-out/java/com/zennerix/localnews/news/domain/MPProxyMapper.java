/*
 * MyBatis binds each method of this @Mapper interface to the mapped statement whose id matches the
 * method name, so a call runs that SQL against MPProxy rows keyed by a Long id. Filters for the
 * count, delete, select and update-by-criteria calls travel in an MPProxyExample object.
 */
package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.param.MPProxyExample;
import com.zennerix.localnews.news.vo.MPProxy;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MPProxyMapper {
    long countByExample(MPProxyExample example);

    int deleteByExample(MPProxyExample example);

    int deleteByPrimaryKey(Long id);

    int insert(MPProxy record);

    int insertSelective(MPProxy record);

    List<MPProxy> selectByExample(MPProxyExample example);

    MPProxy selectByPrimaryKey(Long id);

    int updateByExampleSelective(@Param("record") MPProxy record, @Param("example") MPProxyExample example);

    int updateByExample(@Param("record") MPProxy record, @Param("example") MPProxyExample example);

    int updateByPrimaryKeySelective(MPProxy record);

    int updateByPrimaryKey(MPProxy record);

    int upsert(MPProxy mpProxy);

    /**
     * The lone String is unnamed, and MyBatis lets the statement refer to a single simple
     * parameter by any name.
     */
    MPProxy randomProxy(String id);
}
