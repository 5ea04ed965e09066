/*
 * Declares the merchant promotion list service: a paged list by channel, a detail lookup, a direct
 * database read of the list items and cache removal by key and channel. It also covers a
 * lifestyle-circle channel list and a second-version paged list.
 */
package com.zennerix.localnews.merchants.service;

import com.zennerix.localnews.merchants.dto.MerchantChannelInfo;
import com.zennerix.localnews.merchants.dto.MerchantDetailDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkListDTO;
import com.zennerix.localnews.merchants.dto.MerchantWorkV2ListDTO;
import com.zennerix.localnews.merchants.param.MerChantListParam;
import com.zennerix.localnews.merchants.param.MerchantDetailParam;
import com.zennerix.newidea.component.vo.PageWarper;

import java.util.List;

/**
 * getMerchantList and getFromDb both take MerChantListParam and yield MerchantWorkListDTO items,
 * so the paged call and the plain database read share one parameter and item type.
 */
public interface MerchantListService {
    /**
     * 根据渠道查询商家推广列表
     *
     * @param merchantParam
     * @return
     */
    PageWarper<MerchantWorkListDTO> getMerchantList(MerChantListParam merchantParam);

    /**
     * 根据id 查询商家详情
     *
     * @param detailParam
     * @return
     */
    MerchantDetailDTO getMerchantDetail(MerchantDetailParam detailParam);

    /**
     * 从数据库中读取
     *
     * @param merChantListParam
     * @return
     */
    List<MerchantWorkListDTO> getFromDb(MerChantListParam merChantListParam);

    /**
     * 清缓存
     *
     * @param key
     * @param channelId
     */
    void removeCache(String key, Long channelId);

    /**
     * 查生活圈商家推广的商家
     *
     * @param merChantListParam
     */
    List<MerchantChannelInfo> getChannelQuMerchantList(MerChantListParam merChantListParam);

    /**
     * Takes the same MerChantListParam as getMerchantList but returns pages of
     * MerchantWorkV2ListDTO, so the two versions differ only in item type.
     */
    PageWarper<MerchantWorkV2ListDTO> merchantListInfoV2(MerChantListParam merChantListParam);
}
