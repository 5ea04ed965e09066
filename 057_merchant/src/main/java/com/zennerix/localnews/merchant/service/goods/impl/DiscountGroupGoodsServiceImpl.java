/*
 * Builds the discounted group-buy goods list: one mapper query fetches the rows, then each row is
 * filled in place with its first cover image, merchant name, VIP price and the commission the
 * current viewer would earn. The viewer is looked up once before the loop, so every row is priced
 * for the same user, and a caller with no userId is priced as a small talent at the VIP price.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCommissionTypeEnum;
import com.zennerix.localnews.merchant.config.ActivityGoodsProperties;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.CalculateUserCommissionDTO;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.param.goods.activity.DiscountGroupGoodsQueryParam;
import com.zennerix.localnews.merchant.service.goods.DiscountGroupGoodsService;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.vo.goods.activity.DiscountGroupGoodsVO;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor
public class DiscountGroupGoodsServiceImpl implements DiscountGroupGoodsService {
    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    private final MerchantInfoFacadeService merchantInfoDbService;

    private final UserIntegrationService userIntegrationService;

    private final ActivityGoodsProperties activityGoodsProperties;

    @Override
    public List<DiscountGroupGoodsVO> getList(DiscountGroupGoodsQueryParam param) {
        // The row limit comes from ActivityGoodsProperties, not from the request. The loop below
        // changes these VOs directly and returns this same list.
        List<DiscountGroupGoodsVO> resultList = merchantGoodsCategoryRelationMapper.getDiscountGroupGoodsList(param.getAreaCode(),param.getQueryType(),param.getIndustryId(),activityGoodsProperties.getSavePageDiscountGoodsCount());

        // 用户信息
        UserInfoDTO userInfoDTO = null;
        // A null userId leaves userInfoDTO null, and the loop then takes the anonymous commission
        // branch for every row.
        if(Objects.nonNull(param.getUserId())){
            userInfoDTO = userIntegrationService.getUserFromRedisDB(param.getUserId());
        }

        for (DiscountGroupGoodsVO groupGoodsVO : resultList) {
            // 取第一张封面图
            String headPics = groupGoodsVO.getHeadPics();
            // headPics holds comma-separated images. For "a.jpg,b.jpg" the goods image becomes
            // "a.jpg", and a value with no comma is used whole.
            String[] headImg = headPics.split(",");
            groupGoodsVO.setGoodsImg(headImg[0]);

            // 商户信息
            MerchantInfo merchantInfo = merchantInfoDbService.getMerchantInfo(groupGoodsVO.getMerchantId());
            // Makes one facade call per row, so the number of rows sets the number of merchant
            // lookups.
            groupGoodsVO.setMerchantName(merchantInfo.getMerchantName());

            // 商品vip价
            BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(groupGoodsVO.getPrice(), groupGoodsVO.getVipDiscount());
            // Computed once per row and used both for display and as a possible commission base.
            groupGoodsVO.setVipPrice(vipPrice);

            // 佣金计算
            CalculateUserCommissionDTO calculateUserCommissionDTO = CalculateUserCommissionDTO.builder()
                    .commissionType(GoodsCommissionTypeEnum.RATE.getCode())
                    .commissionRate(groupGoodsVO.getCommissionRate())
                    .groupCommission(false)
                    .build();

            if(Objects.isNull(userInfoDTO)){//未登录直接取用户是小达人计算
                calculateUserCommissionDTO.setPrice(vipPrice);
                calculateUserCommissionDTO.setTalentLevel(TalentLevelEnum.SMALL_TALENT.getCode());
            }else{
                // Only isVip equal to 1 earns on the VIP price. Any other value, including null
                // (Objects.equals accepts it), falls back to the list price.
                calculateUserCommissionDTO.setPrice(Objects.equals(userInfoDTO.getIsVip(),1)?vipPrice:groupGoodsVO.getPrice());
                calculateUserCommissionDTO.setTalentLevel(userInfoDTO.getTalentLevel());
            }

            // 用户佣金
            groupGoodsVO.setCommission(GoodsPriceRelatedUtils.getUserResultCommission(calculateUserCommissionDTO));
        }

        return resultList;
    }

}
