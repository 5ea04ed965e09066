/*
 * MyBatis mapper for tools: filtered listing by ToolsParam, create, read, selective update and
 * delete by id, and a status change over several ids.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.ToolsParam;
import com.zennerix.localnews.thirdparty.vo.Tools;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: 工具Mapper
 */
@Mapper
public interface AdminToolsMapper {

    List<Tools> queryToolsList(ToolsParam param);

    int deleteByPrimaryKey(Long id);

    int insertSelective(Tools tools);

    Tools selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Tools tools);

    /**
     * Unlike the array-based status updates in the other mappers, ids arrive here as a List of
     * strings bound as ids, with the new status bound as status.
     */
    int updateToolsStatusById(@Param("ids") List<String> ids, @Param("status") Byte status);
}
