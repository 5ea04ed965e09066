/*
 * MyBatis mapper for area information: insert forms, selective update, lookup and deletion either
 * by id or by lowestCode, and a paged query by AreaInfoQueryParam.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.param.AreaInfoQueryParam;
import com.zennerix.localnews.common.vo.AreaInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: AreaInfoMapper
 */
@Mapper
public interface AreaInfoMapper {
    int deleteByPrimaryKey(Long id);

    /**
     * Keyed by lowestCode rather than the id; the int result is the number of rows removed, 0 when
     * no record carries the code.
     */
    int deleteByCode(String lowestCode);

    int insert(AreaInfo record);

    int insertSelective(AreaInfo record);

    AreaInfo selectByPrimaryKey(Long id);

    /**
     * Uses the same key as deleteByCode; the single-object return means no match gives null and
     * several matches make MyBatis throw.
     */
    AreaInfo selectByCode(String lowestCode);

    int updateByPrimaryKeySelective(AreaInfo record);

    /**
     * 根据条件查询地区信息列表
     *
     * @param param
     * @return
     */
    List<AreaInfo> queryByPageSize(AreaInfoQueryParam param);
}
