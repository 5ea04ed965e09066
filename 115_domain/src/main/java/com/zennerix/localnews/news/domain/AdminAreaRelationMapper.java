package com.zennerix.localnews.news.domain;

import com.zennerix.localnews.news.model.dto.AdminAreaRelationDTO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper keyed by an id and a type pair; the same id can carry different area codes under
 * different type values, so both must be passed together.
 */
@Mapper
public interface AdminAreaRelationMapper {

    /**
     * 根据id和type获取地区编码集合
     * @param id
     * @param type
     * @return
     */
    List<String> getAreaCodes(@Param("id") Long id, @Param("type") Integer type);

    /**
     * 批量删除
     * @param id
     * @param type
     * @return
     */
    int batchDelete(@Param("id") Long id, @Param("type") Integer type);

    /**
     * 批量插入
     * @param adminAreaRelationDTOS
     * @return
     */
    int batchInsert(List<AdminAreaRelationDTO> adminAreaRelationDTOS);
}
