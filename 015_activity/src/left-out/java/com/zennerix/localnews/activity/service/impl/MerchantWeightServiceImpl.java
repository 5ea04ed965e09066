/*
 * Reads the distance and discount weights from the weight map in ActivityProperties when asked to
 * weigh a merchant list; the list itself is neither read nor reordered.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.common.config.ActivityProperties;
import com.zennerix.localnews.activity.dto.MerchantListDTO;
import com.zennerix.localnews.activity.service.MerchantWeightService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商店排序逻辑
 */
@Service
public class MerchantWeightServiceImpl implements MerchantWeightService {

    /**
     * Keys looked up in the weight map of ActivityProperties.
     */
    private static String WEIGHT_DISTANCE = "distance";
    private static String WEIGHT_DISCOUNT = "discount";
    private static String WEIGHT_LOGIN = "login";

    @Autowired
    ActivityProperties activityProperties;

    /**
     * 读取距离与优惠的权重配置，目前固定返回0
     */
    @Override
    public int doLogicForWeight(List<MerchantListDTO> list) {
        // Integer.parseInt throws NumberFormatException if the map lacks the key or holds a
        // non-numeric value, so a missing setting makes the call fail before it returns.
        Integer weightDistance = Integer.valueOf(Integer.parseInt(activityProperties.getWeight().get(
                WEIGHT_DISTANCE)));
        Integer weightDiscount = Integer.valueOf(Integer.parseInt(activityProperties.getWeight().get(
                WEIGHT_DISCOUNT)));
        return 0;
    }
}
