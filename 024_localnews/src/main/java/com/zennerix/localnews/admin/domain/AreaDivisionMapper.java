/*
 * MyBatis mapper for area divisions linking an area code to other codes: insert and update forms,
 * deletion by id, a lookup by code, and a listing filtered by an AreaDivision model.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.common.vo.AreaDivision;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 功能描述: 区域码与其他码关联Mapper
 */
@Mapper
public interface AreaDivisionMapper {
    /**
     * Deletion is keyed by Long id while lookup is keyed by code, so a caller holding only a code
     * must read the record first to learn its id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(AreaDivision record);

    int insertSelective(AreaDivision record);

    /**
     * 根据code获取区域划分内容
     *
     * @param code
     * @return
     */
    AreaDivision selectByCode(String code);

    int updateByPrimaryKeySelective(AreaDivision record);

    int updateByPrimaryKey(AreaDivision record);

    /**
     * 根据条件查询区域划分信息
     *
     * @param areaDivision
     * @return
     */
    List<AreaDivision> selectByModel(AreaDivision areaDivision);
}
