package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchant.dto.MerchantUserDTO;
import com.zennerix.localnews.merchants.vo.MerchantChannelQuVo;
import com.zennerix.localnews.merchants.vo.MerchantWorkListVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商家频道Mapper
 */
@Mapper
public interface MerchantWorkMapper {

    /**
     * @param categoryId
     * @param areaCode
     * @return java.util.List<MerchantWorkListVo>
     * @description 根据频道分类和地区返回列表
     */
    List<MerchantWorkListVo> selectByCategoryId(@Param("categoryId") Long categoryId, @Param("areaCode") String areaCode);

    /**
     * 区县频道服务
     *
     * @param parentCategoryId
     * @param areaCode
     * @return java.util.List<MerchantChannelQuVo>
     */
    List<MerchantChannelQuVo> selectForQuByCategoryId(@Param("categoryId") Long parentCategoryId, @Param("areaCode") String areaCode);

    /**
     * 根据用户id获取商家个人信息
     *
     * @param userId
     * @return java.util.List<MerchantUserDTO>
     */
    @Deprecated
    List<MerchantUserDTO> userMerchantInfo(@Param("userId") Long userId);
}
