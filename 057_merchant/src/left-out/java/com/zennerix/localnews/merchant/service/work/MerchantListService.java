package com.zennerix.localnews.merchant.service.work;

import com.zennerix.localnews.merchant.dto.MerchantChannelInfo;
import com.zennerix.localnews.merchants.dto.MerchantDetailDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkListDTO;
import com.zennerix.localnews.merchants.param.MerChantListParam;
import com.zennerix.localnews.merchant.param.MerchantDetailParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * 商家相关
 */
public interface MerchantListService {

    /**
     * 获取商家列表
     *
     * @param merChantListParam 查询条件
     * @return 商家列表信息
     */
    PageWarper<MerchantWorkListDTO> getMerchantList(MerChantListParam merChantListParam);


    /**
     * 获取商家详情
     *
     * @param merchantDetailParam 详情查询参数
     * @return 商家详情
     */
    MerchantDetailDTO getMerchantDetail(MerchantDetailParam merchantDetailParam);

    /**
     * 从数据库里获取商家上班族信息列表
     * @param merChantListParam 商家信息列表参数
     * @return 商家上班族信息列表
     */
    List<MerchantWorkListDTO> getFromDb(MerChantListParam merChantListParam);


    /**
     * 刷新缓存信息
     * @param areaCode 区域 code
     * @param categoryId 分类 id
     */
    void removeCache(String areaCode,Long categoryId);


    /**
     * 从数据库获取频道区县列表
     * @param merChantListParam 查询条件
     * @return 频道区县列表
     */
    List<MerchantChannelInfo> getChannelQuMerchantList(MerChantListParam merChantListParam);
}
