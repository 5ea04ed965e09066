package com.zennerix.localnews.merchant.domain;

import com.zennerix.localnews.merchants.vo.MerchantAdvertInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 商家运营Mapper
 */
@Mapper
public interface MerchantActivityMapper {

    /**
     * @param merchantId
     * @return java.util.List<MerchantAdvertInfoVo>
     * @description 根据商家ID获取广告信息
     */
    List<MerchantAdvertInfoVo> selectByMerchantId(@Param("merchantId") Long merchantId);

    /**
     * @param merchantAdvertInfoVo
     * @return int
     * @description 更新商家广告信息
     */
    int updateMerchantAdvert(MerchantAdvertInfoVo merchantAdvertInfoVo);

    /**
     * @param vo
     * @return int
     * @description 保存商家广告数据
     */
    int save(MerchantAdvertInfoVo vo);
}
