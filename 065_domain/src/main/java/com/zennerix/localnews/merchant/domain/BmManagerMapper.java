/*
 * Maps Bm records to SQL through MyBatis: a listing filtered by MerchantBmListParam, insert and
 * update driven by one BmEditParam, a category list and a detail fetch by id.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.BmInfoListDTO;
import com.zennerix.localnews.merchant.dto.CategoryInfoDTO;
import com.zennerix.localnews.merchant.dto.MerchantBmDetailDTO;
import com.zennerix.localnews.merchant.param.BmEditParam;
import com.zennerix.localnews.merchant.param.MerchantBmListParam;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface BmManagerMapper {

    List<BmInfoListDTO> getList(MerchantBmListParam param);

    int insert(BmEditParam param);

    int update(BmEditParam param);

    List<CategoryInfoDTO> getCategoryList();

    /**
     * The id is bound by the name id in the mapped SQL. A missing row returns null.
     */
    MerchantBmDetailDTO detail(@Param("id")Long id);
}
