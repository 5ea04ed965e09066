/*
 * Computes the full commission breakdown for ordinary goods from price and commission settings
 * instead of stored amounts. getCommission derives the member price, sets the total commission,
 * then hands a shared CalculateUserCommissionDTO to getDiffTalentCommission. That method mutates
 * the DTO step by step and asks GoodsPriceRelatedUtils for each role's amount. It also copies the
 * matching rebate rate from MerchantGoodsRateProperties. specsId is not used.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsRateProperties;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.dto.goods.CalculateUserCommissionDTO;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import java.math.BigDecimal;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 普通商品分佣
 **/
@Slf4j
@Component
@RequiredArgsConstructor
public class OrdinaryGoodsCommissionStrategy implements GoodsCommissionStrategy {

    /**
     * Configured rebate rates, copied into the result next to each computed amount.
     */
    private final MerchantGoodsRateProperties merchantGoodsRateProperties;

    @Override
    public GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip) {
        if (goodsInfo == null) {
            log.error("查询商品佣金信息，商品不存在,goodsId:{}", goodsId);
            return null;
        }
        // The per-role calculation below always uses this member price, whatever vip is; only the
        // total commission switches to the regular price for non-vip buyers.
        BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(goodsInfo.getPrice(), goodsInfo.getVipDiscount());
        // 普通商品要算出所有的分佣信息
        CalculateUserCommissionDTO commissionDTO = CalculateUserCommissionDTO.builder()
                .commissionType(goodsInfo.getCommissionType())
                .commissionRate(goodsInfo.getCommissionRate())
                .price(vipPrice)
                .commissionCount(goodsInfo.getCommissionAmount())
                .build();
        // Starts empty so the total and then every role amount and rate can be set field by field.
        GoodsCommissionDTO goodsCommissionDTO = GoodsCommissionDTO.builder().build();
        // 处理总佣金 如果不是vip，总佣金根据正常售价计算
        goodsCommissionDTO.setTotalCommission(GoodsPriceRelatedUtils.getTotalCommission(vip ? vipPrice : goodsInfo.getPrice(), goodsInfo.getCommissionRate()));
        return getDiffTalentCommission(goodsCommissionDTO, commissionDTO);
    }

    /**
     * Order matters because one commissionDTO is reused. groupCommission is set false once and
     * stays false for the small, mid and big talent calls, which differ only by talentLevel. After
     * it turns true, talentLevel is still BIG_TALENT for both team calls. Parent and grandparent
     * are computed from identical input and both get the team rebate rate.
     */
    private GoodsCommissionDTO getDiffTalentCommission(GoodsCommissionDTO goodsCommissionDTO, CalculateUserCommissionDTO commissionDTO) {
        // 计算小达人佣金
        commissionDTO.setTalentLevel(TalentLevelEnum.SMALL_TALENT.getCode());
        commissionDTO.setGroupCommission(false);
        goodsCommissionDTO.setSmallTalentCommission(GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO));
        goodsCommissionDTO.setSmallTalentCommissionRate(merchantGoodsRateProperties.getSmallTalentRebate());
        // 计算中达人佣金
        commissionDTO.setTalentLevel(TalentLevelEnum.MIDDLE_TALENT.getCode());
        goodsCommissionDTO.setMidTalentCommission(GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO));
        goodsCommissionDTO.setMidTalentCommissionRate(merchantGoodsRateProperties.getMidTalentRebate());
        // 计算大达人佣金
        commissionDTO.setTalentLevel(TalentLevelEnum.BIG_TALENT.getCode());
        goodsCommissionDTO.setBigTalentCommission(GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO));
        goodsCommissionDTO.setBigTalentCommissionRate(merchantGoodsRateProperties.getBigTalentRebate());
        // 计算团队佣金
        commissionDTO.setGroupCommission(true);
        goodsCommissionDTO.setParentCommission(GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO));
        goodsCommissionDTO.setParentCommissionRate(merchantGoodsRateProperties.getTeamCommissionRebate());
        goodsCommissionDTO.setGrandparentCommission(GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO));
        goodsCommissionDTO.setGrandparentCommissionRate(merchantGoodsRateProperties.getTeamCommissionRebate());
        return goodsCommissionDTO;
    }

    @Override
    public GoodsCategoryTypeEnum getType() {
        return GoodsCategoryTypeEnum.ORDINARY;
    }
}
