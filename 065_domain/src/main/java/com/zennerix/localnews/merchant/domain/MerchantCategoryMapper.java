/*
 * Maps merchant categories through MyBatis: id-keyed reads and writes, plus three list reads that
 * are filtered by name and status, paged by IndustryInfoParam, or unfiltered.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.entity.MerchantCategoryEntity;
import com.zennerix.localnews.merchant.param.IndustryInfoParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantCategoryMapper {
    int deleteByPrimaryKey(Long id);

    int insert(MerchantCategoryEntity record);

    int insertSelective(MerchantCategoryEntity record);

    MerchantCategoryEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(MerchantCategoryEntity record);

    int updateByPrimaryKey(MerchantCategoryEntity record);

    /**
     * catName and status are bound by name. A query with no matches yields an empty list, not
     * null.
     */
    List<MerchantCategoryEntity> selectList(@Param("catName")String catName, @Param("status")Integer status);

    List<MerchantCategoryEntity> selectPageList(IndustryInfoParam param);

    List<MerchantCategoryEntity> selectAll();
}
