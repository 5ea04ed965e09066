/*
 * MyBatis mapper for advert materials: create, read, update and delete by id, a listing filtered
 * by an AdvertMaterial used as the query object, and a full listing searchable by a name keyword
 * bound as key.
 */
package com.zennerix.localnews.admin.domain;

import com.zennerix.localnews.admin.vo.AdvertMaterial;

import java.util.List;
import org.apache.ibatis.annotations.Mapper;

import org.apache.ibatis.annotations.Param;

@Mapper
public interface AdvertMaterialMapper {
    int deleteByPrimaryKey(Long id);

    int insert(AdvertMaterial record);

    int insertSelective(AdvertMaterial record);

    AdvertMaterial selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdvertMaterial record);

    int updateByPrimaryKey(AdvertMaterial record);

    /**
     * The AdvertMaterial passed in serves as the filter; its properties are what the statement
     * reads, and an empty list comes back when nothing matches.
     */
    List<AdvertMaterial> queryAdvertMaterialList(AdvertMaterial advertMaterialParam);

    /**
     * 查询所有素材，支持广告素材名模糊搜索。
     *
     * @return 素材列表
     */
    List<AdvertMaterial> queryAllMaterial(@Param("key") String key);
}
