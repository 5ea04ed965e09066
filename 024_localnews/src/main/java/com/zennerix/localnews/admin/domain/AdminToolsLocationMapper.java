/*
 * MyBatis mapper linking tools to locations: clear a tool's links by tool id, add a batch, and
 * read the links of one tool.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.thirdparty.vo.ToolsLocation;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 工具与地区关联
 */
@Mapper
public interface AdminToolsLocationMapper {
    int deleteByToolId(@Param("toolId") Long id);

    /**
     * The whole list is sent in one call under the name toolsLocations.
     */
    int insertToolsLocations(@Param("toolsLocations") List<ToolsLocation> toolsLocations);

    /**
     * MyBatis returns an empty list, not null, when the tool has no links.
     */
    List<ToolsLocation> getToolsLocationByToolId(@Param("toolId") Long id);
}
