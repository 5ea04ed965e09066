/*
 * Defines the campaign merchant operations: registration, a merchant list, and two detail queries,
 * one of which serves share pages viewed outside the site.
 */
package com.zennerix.localnews.activity.service;

import com.zennerix.localnews.activity.dto.MerchantDetailDTO;
import com.zennerix.localnews.activity.dto.MerchantListDTO;
import com.zennerix.localnews.activity.param.MerchantDetailBasicParam;
import com.zennerix.localnews.activity.param.MerchantDetailParam;
import com.zennerix.localnews.activity.param.MerchantListParam;
import com.zennerix.localnews.activity.param.MerchantParam;
import java.util.List;

/**
 * 优惠活动商户
 */
public interface MerchantService {

    /** 商户报名 */
    int saveMerchant(MerchantParam merchantParam);

    List<MerchantListDTO> getMerchantList(MerchantListParam param);

    MerchantDetailDTO getMerchantDetail(MerchantDetailParam param);

    /**
     * Takes only basic parameters, unlike getMerchantDetail.
     */
    MerchantDetailDTO getDetailForShareOutSite(MerchantDetailBasicParam param);
}
