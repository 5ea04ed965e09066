/*
 * MyBatis interface for tool-to-location links that returns full ToolsLocation rows by area code,
 * or only Long values by area code plus area type.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.ToolsLocation;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 应用位置关联表 表数据访问层
 *
 */
@Mapper
public interface ToolsLocationMapper {

    List<ToolsLocation> getAllToolsLocationByAreaCode(@Param("areaCode") String areaCode);
    List<Long> getToolLocationByType(@Param("areaCode") String areaCode,@Param("areaType") Integer areaType);

}
