/*
 * MyBatis mapper for links between advert positions and materials: create, read, update and delete
 * by link id, the materials of a position joined with link data, removal of a position's links,
 * and a list of Long values for a material.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.AdvertMaterialWithRelation;
import com.zennerix.localnews.admin.vo.AdvertPositionRelation;

import java.util.List;
import org.apache.ibatis.annotations.Mapper;

import org.apache.ibatis.annotations.Param;

/**
 * 功能描述: AdvertPositionRelationMapper
 */
@Mapper
public interface AdvertPositionRelationMapper {
    int deleteByPrimaryKey(Long id);

    int insert(AdvertPositionRelation record);

    int insertSelective(AdvertPositionRelation record);

    AdvertPositionRelation selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdvertPositionRelation record);

    int updateByPrimaryKey(AdvertPositionRelation record);

    /**
     * Each AdvertMaterialWithRelation row carries material fields together with its link data; an
     * empty list means the position has no links.
     */
    List<AdvertMaterialWithRelation> selectByPositionId(@Param("positionId") Long id);

    /**
     * Keyed by position id rather than by link id; the int result is the row count MyBatis
     * reports.
     */
    int deleteByPositionId(@Param("positionId") Long id);

    List<Long> selectByMaterialId(@Param("materialId") Long id);
}
