/*
 * Builds the member-day commission breakdown per specification: the spec row is loaded by specsId
 * and its stored commission columns are copied into GoodsCommissionDTO. goodsInfo is only
 * null-checked, goodsId is only logged and vip has no effect. Unlike the category-based member-day
 * strategy, the total and the mid talent amount come from the spec itself, while parent and
 * grandparent both take its single teamCommission value.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 会员日商品规格分佣
 **/
@Slf4j
@Component
@RequiredArgsConstructor
public class MemberDayGoodsSpecsCommissionStrategy implements GoodsCommissionStrategy {

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    @Override
    public GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip) {
        if (Objects.isNull(goodsInfo)) {
            log.error("查询商品佣金信息，商品不存在,goodsId:{}", goodsId);
            return null;
        }
        // 不管是不是vip都用规格中的分佣信息
        MerchantGoodsSpecs merchantGoodsSpecs = merchantGoodsSpecsMapper.selectByPrimaryKey(specsId);
        // A missing spec row, for instance an unknown specsId, is logged by id and ends in null,
        // the same result as a missing goods record.
        if (Objects.isNull(merchantGoodsSpecs)) {
            log.error("查询商品规格信息，规格不存在,specsId:{}", specsId);
            return null;
        }
        // 构建返回值，只返回几个佣金相关的
        return GoodsCommissionDTO.builder()
                .smallTalentCommission(merchantGoodsSpecs.getLittleTalentCommission())
                .midTalentCommission(merchantGoodsSpecs.getMidTalentCommission())
                .bigTalentCommission(merchantGoodsSpecs.getBigTalentCommission())
                .parentCommission(merchantGoodsSpecs.getTeamCommission())
                .grandparentCommission(merchantGoodsSpecs.getTeamCommission())
                .totalCommission(merchantGoodsSpecs.getTotalCommission())
                .build();
    }

    @Override
    public GoodsCategoryTypeEnum getType() {
        return GoodsCategoryTypeEnum.MEMBER_DAY_SPECS;
    }
}
