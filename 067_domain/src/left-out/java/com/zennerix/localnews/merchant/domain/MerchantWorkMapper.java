/*
 * Declares MyBatis read queries for merchant listings. Two queries filter by category id and area
 * code and return different row types, and one returns a deprecated per-user merchant list.
 */
package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.dto.MerchantUserDTO;
import com.zennerix.localnews.merchants.vo.MerchantChannelQuVo;
import com.zennerix.localnews.merchants.vo.MerchantWorkListVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MerchantWorkMapper {

    List<MerchantWorkListVo> selectByCategoryId(@Param("categoryId") Long categoryId, @Param("areaCode") String areaCode);


    /**
     * Takes the same filters as selectByCategoryId but maps rows to MerchantChannelQuVo.
     */
    List<MerchantChannelQuVo> selectForQuByCategoryId(@Param("categoryId") Long categoryId, @Param("areaCode") String areaCode);

    /**
     * 根据用户id获取商家列表
     *
     * @param userId
     * @return
     */
    @Deprecated
    List<MerchantUserDTO> userMerchantInfo(@Param("userId") Long userId);
}
