/*
 * Loads the spec rows of one goods item through the mapper and turns each into a management DTO.
 * Same-named properties are copied first, then fields whose names differ between the entity and
 * the DTO are set by hand, and the sold count is derived.
 */
package com.zennerix.localnews.merchant.service.goods.memberDay.specs.impl;

import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.merchant.dto.manege.MemberDayGoodsSpecsManageDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.service.goods.memberDay.specs.MemberDaySpecsService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 会员日 商品specs
 */
@Service
public class MemberDaySpecsServiceImpl implements MemberDaySpecsService {

    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;

    @Override
    public List<MemberDayGoodsSpecsManageDTO> manageGoodsSpecsList(Long goodsId) {
        // The mapper returns the rows for this goods id, and the stream below maps each one. An
        // empty result yields an empty list.
        List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.manageGoodsSpecsList(goodsId);
        return memberDayGoodsSpecs(goodsSpecsList);
    }

    private List<MemberDayGoodsSpecsManageDTO> memberDayGoodsSpecs(List<MerchantGoodsSpecs> goodsSpecsList) {
       return goodsSpecsList.stream().map(merchantGoodsSpecs -> {
           MemberDayGoodsSpecsManageDTO memberDayGoodsSpecsManageDTO = new MemberDayGoodsSpecsManageDTO();
           // Copying runs before the explicit setters, so the values set below win over any
           // same-named property that was copied.
           BeanUtils.copyProperties(merchantGoodsSpecs,memberDayGoodsSpecsManageDTO);
           // The spec's display name comes from the row's goodsName, and the row id becomes
           // specsId.
           memberDayGoodsSpecsManageDTO.setSpecsName(merchantGoodsSpecs.getGoodsName());
           memberDayGoodsSpecsManageDTO.setSpecsId(merchantGoodsSpecs.getId());
           memberDayGoodsSpecsManageDTO.setDistributionAmount(merchantGoodsSpecs.getTotalCommission());
           memberDayGoodsSpecsManageDTO.setBaseSaleCount(merchantGoodsSpecs.getBaseSellNum());
           memberDayGoodsSpecsManageDTO.setMaxSaleNum(merchantGoodsSpecs.getMaxBuyNum());
           memberDayGoodsSpecsManageDTO.setNoBigTalentCommission(merchantGoodsSpecs.getMidTalentCommission());
           // Sold count is initial stock minus remaining stock: totalNum 100 and num 30 give
           // saleNum 70. Both getters must return non-null values, because intValue is called on
           // each.
           memberDayGoodsSpecsManageDTO.setSaleNum(merchantGoodsSpecs.getTotalNum().intValue() - merchantGoodsSpecs.getNum().intValue());
           return memberDayGoodsSpecsManageDTO;
        }).collect(Collectors.toList());
    }

    public MemberDaySpecsServiceImpl(MerchantGoodsSpecsMapper merchantGoodsSpecsMapper) {
        this.merchantGoodsSpecsMapper = merchantGoodsSpecsMapper;
    }
}
