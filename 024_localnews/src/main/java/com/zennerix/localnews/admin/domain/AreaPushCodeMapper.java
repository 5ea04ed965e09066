/*
 * MyBatis mapper for area push codes, with two insert forms, a lookup by id bound as id, and an
 * update.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.AreaPushCode;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: AreaPushCodeMapper
 */
@Mapper
public interface AreaPushCodeMapper {
    int insert(AreaPushCode record);

    int insertSelective(AreaPushCode record);

    AreaPushCode selectById(@Param("id") Long id);

    int update(AreaPushCode record);
}
