/*
 * MyBatis interface that returns a Tools list from one parameterless query.
 */
package com.zennerix.localnews.thirdparty.domain;

import com.zennerix.localnews.thirdparty.vo.Tools;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ToolsMapper {

    List<Tools> getAllTools();
}
