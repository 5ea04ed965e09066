package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.CommonDict;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通用数据字典mapper
 */
@Mapper
public interface CommonDictMapper {
    /**
     * 根据id获取对象
     * @param id
     * @return
     */
    CommonDict getById(Long id);

    /**
     * 根据parentId获取下一层级的字典列表
     * @param parentId
     * @return
     */
    List<CommonDict> listJobByParentId(@Param("parentId") Long parentId);
}
