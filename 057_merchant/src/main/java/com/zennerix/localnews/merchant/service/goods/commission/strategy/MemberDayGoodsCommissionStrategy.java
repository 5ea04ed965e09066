/*
 * Builds the member-day commission breakdown from the goods' MEMBER_DAY category relation rather
 * than from price arithmetic. The relation row is looked up by goods id and category code, and its
 * extData JSON is parsed into MemberDayGoodsCategoryExtDataDTO. Fixed per-role amounts are copied
 * from it; only the total comes from the goods record. specsId and vip play no part.
 */
package com.zennerix.localnews.merchant.service.goods.commission.strategy;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsVo;

import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

/**
 * 会员日商品分佣
 **/
@Slf4j
@Component
@RequiredArgsConstructor
public class MemberDayGoodsCommissionStrategy implements GoodsCommissionStrategy {

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;

    @Override
    public GoodsCommissionDTO getCommission(MerchantGoodsVo goodsInfo, Long goodsId, Long specsId, Boolean vip) {
        // goodsInfo is needed only for the total commission, but a missing goods record ends the
        // lookup with null before any database access.
        if (Objects.isNull(goodsInfo)) {
            log.error("查询商品佣金信息，商品不存在,goodsId:{}", goodsId);
            return null;
        }
        // 不管是不是vip都用分类中的分佣信息
        MerchantGoodsCategoryRelationEntity categoryRelationEntity = merchantGoodsCategoryRelationMapper.getByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        if (Objects.isNull(categoryRelationEntity)) {
            log.error("查询商品分类信息，分类信息不存在,goodsId:{}", goodsId);
            return null;
        }
        // Small and mid talents share the noBigTalentCommission value, and parent and grandparent
        // both receive teamCommission, so the per-role amounts come from just three source fields
        // plus the goods total.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(categoryRelationEntity.getExtData(), MemberDayGoodsCategoryExtDataDTO.class);
        // 构建返回值，只返回几个佣金相关的
        return GoodsCommissionDTO.builder()
                .smallTalentCommission(extDataDTO.getNoBigTalentCommission())
                .midTalentCommission(extDataDTO.getNoBigTalentCommission())
                .bigTalentCommission(extDataDTO.getBigTalentCommission())
                .parentCommission(extDataDTO.getTeamCommission())
                .grandparentCommission(extDataDTO.getTeamCommission())
                .totalCommission(goodsInfo.getCommissionAmount())
                .build();
    }

    @Override
    public GoodsCategoryTypeEnum getType() {
        return GoodsCategoryTypeEnum.MEMBER_DAY;
    }
}
