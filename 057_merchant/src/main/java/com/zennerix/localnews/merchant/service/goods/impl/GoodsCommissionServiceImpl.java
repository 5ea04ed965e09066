/*
 * Builds the price, VIP price, discount, reduced amount, commission and sold count shown for a
 * goods item to one user, packed into a GoodsMoneyVO. getGoodsMoneyInfo loads the user by id and
 * routes either to the member-day path or to the ordinary path. The member-day path reads the
 * item's member-day category ext data and may switch to the first spec's figures; the ordinary
 * path uses the commission settings on the public info object. getGoodsMoneyInfoBySpecs does the
 * same sums for one spec supplied by the caller. Each path computes the VIP price first and feeds
 * it into the discount and reduced-amount sums, leaving the arithmetic to GoodsPriceRelatedUtils.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsSpecsMapper;
import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.dto.goods.CalculateUserCommissionDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsSpecs;
import com.zennerix.localnews.merchant.integration.UserIntegrationService;
import com.zennerix.localnews.merchant.service.goods.GoodsCommissionService;
import com.zennerix.localnews.merchant.utils.GoodsPriceRelatedUtils;
import com.zennerix.localnews.merchant.vo.goods.MerchantGoodsPublicInfoVO;
import com.zennerix.localnews.merchant.vo.goods.activity.GoodsMoneyVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 商品金额 / 佣金相关 服务类
 * 可能具有多规格 / 多种佣金设置类型
 */
@Service
public class GoodsCommissionServiceImpl implements GoodsCommissionService {
    private static final Logger log = LoggerFactory.getLogger(GoodsCommissionServiceImpl.class);
    /**
     * The collaborators are set once in the constructor and only read afterwards, so the class
     * holds no mutable state of its own between calls.
     */
    private final MerchantGoodsSpecsMapper merchantGoodsSpecsMapper;
    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final UserIntegrationService userIntegrationService;

    /**
     * The user is fetched before branching because both paths read its talent level. The if
     * unboxes isMemberDayGoods, so callers must pass a non-null value.
     */
    @Override
    public GoodsMoneyVO getGoodsMoneyInfo(Long goodsId, MerchantGoodsPublicInfoVO merchantGoodsPublicInfoVO, Long userId, Boolean isMemberDayGoods) {

        UserInfoDTO userInfoDTO = userIntegrationService.getUserFromRedisDB(userId);

        if (isMemberDayGoods) {

            return getMemberDayGoodsMoneyInfo(goodsId, merchantGoodsPublicInfoVO, userInfoDTO);

        } else {

            return getOrdinaryGoodsMoneyInfo(merchantGoodsPublicInfoVO, userInfoDTO);

        }
    }

    private GoodsMoneyVO getMemberDayGoodsMoneyInfo(Long goodsId, MerchantGoodsPublicInfoVO memberDayGoodsVO, UserInfoDTO userInfoDTO) {

        // Looks up the goods' relation row of the member-day category type; its extData column
        // holds JSON that is parsed into the ext-data DTO.
        MerchantGoodsCategoryRelationEntity categoryRelationEntity = merchantGoodsCategoryRelationMapper.getByGoodsIdAndType(goodsId, GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        String extData = categoryRelationEntity.getExtData();
        MemberDayGoodsCategoryExtDataDTO extDataDTO = JSON.parseObject(extData, MemberDayGoodsCategoryExtDataDTO.class);
        // When parsing yields null, an empty DTO takes its place so the getters and setters below
        // can still be called on it.
        if (Objects.isNull(extDataDTO)) {
            extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        }

        GoodsMoneyVO goodsMoneyVO = new GoodsMoneyVO();
        //多规格
        if (Objects.equals(Boolean.TRUE, extDataDTO.getMoreSpecs())) {
            List<MerchantGoodsSpecs> goodsSpecsList = merchantGoodsSpecsMapper.getGoodsSpecsList(goodsId);
            // With no specs, every amount is zero and sales are 0; discount and reduced price are
            // left unset.
            if (goodsSpecsList.isEmpty()) {
                goodsMoneyVO.setCommission(BigDecimal.ZERO);
                goodsMoneyVO.setSaleAmount(0);
                goodsMoneyVO.setVipPrice(BigDecimal.ZERO);
                goodsMoneyVO.setOriginalPrice(BigDecimal.ZERO);
                goodsMoneyVO.setPrice(BigDecimal.ZERO);
                return goodsMoneyVO;
            }
            BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(goodsSpecsList.get(0).getPrice(), memberDayGoodsVO.getVipDiscount());
            BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(goodsSpecsList.get(0).getPrice(), memberDayGoodsVO.getVipDiscount(), goodsSpecsList.get(0).getOriginalPrice(), vipPrice);
            // The reduced amount is price minus VIP price, clamped at zero; e.g. price 100 with
            // VIP price 90 gives 10, while VIP price 105 gives 0.
            BigDecimal reducedPrice = goodsSpecsList.get(0).getPrice().subtract(vipPrice);
            if (reducedPrice.compareTo(BigDecimal.ZERO) < 0) {
                reducedPrice = BigDecimal.ZERO;
            }

            // These setters overwrite the commission fields parsed from extData with the first
            // spec's values before the commission is computed.
            extDataDTO.setBigTalentCommission(goodsSpecsList.get(0).getBigTalentCommission());
            // The spec's mid-talent commission fills the no-big-talent slot of the ext data.
            extDataDTO.setNoBigTalentCommission(goodsSpecsList.get(0).getMidTalentCommission());
            extDataDTO.setTeamCommission(goodsSpecsList.get(0).getTeamCommission());

            // The commission depends on the user's talent level and the three commission figures
            // now in the ext data, with the boolean argument passed as false.
            BigDecimal commission = GoodsPriceRelatedUtils.getMemberDayGoodsCommission(userInfoDTO.getTalentLevel(), false, extDataDTO);
            goodsMoneyVO.setCommission(commission);
            goodsMoneyVO.setOriginalPrice(goodsSpecsList.get(0).getOriginalPrice());
            goodsMoneyVO.setPrice(goodsSpecsList.get(0).getPrice());
            goodsMoneyVO.setVipPrice(vipPrice);
            goodsMoneyVO.setDiscount(discount);
            goodsMoneyVO.setReducedPrice(reducedPrice);
            // Sold count = total stock − remaining stock + base sell number; e.g. total 50,
            // remaining 20 and base 10 gives 40.
            goodsMoneyVO.setSaleAmount(goodsSpecsList.get(0).getTotalNum().intValue() - goodsSpecsList.get(0).getNum().intValue() + goodsSpecsList.get(0).getBaseSellNum().intValue());
            return goodsMoneyVO;
        }
        // Single-spec member-day items use the public info's own price and VIP discount.
        BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(memberDayGoodsVO.getPrice(), memberDayGoodsVO.getVipDiscount());
        BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(memberDayGoodsVO.getPrice(), memberDayGoodsVO.getVipDiscount(), memberDayGoodsVO.getOriginalPrice(), vipPrice);
        BigDecimal reducedPrice = memberDayGoodsVO.getPrice().subtract(vipPrice);
        if (reducedPrice.compareTo(BigDecimal.ZERO) < 0) {
            reducedPrice = BigDecimal.ZERO;
        }

        BigDecimal commission = GoodsPriceRelatedUtils.getMemberDayGoodsCommission(userInfoDTO.getTalentLevel(), false, extDataDTO);
        goodsMoneyVO.setCommission(commission);
        // Here the base count comes from the ext data and defaults to 0 when absent; e.g. total
        // 30, remaining 25 and no base gives 5.
        goodsMoneyVO.setSaleAmount(memberDayGoodsVO.getTotalNum().intValue() - memberDayGoodsVO.getNum().intValue() + (extDataDTO.getBaseSaleCount() == null? 0 :extDataDTO.getBaseSaleCount().intValue()));
        goodsMoneyVO.setOriginalPrice(memberDayGoodsVO.getOriginalPrice());
        goodsMoneyVO.setPrice(memberDayGoodsVO.getPrice());
        goodsMoneyVO.setVipPrice(vipPrice);
        goodsMoneyVO.setDiscount(discount);
        goodsMoneyVO.setReducedPrice(reducedPrice);
        return goodsMoneyVO;
    }

    /**
     * Ordinary goods take their commission from the commission type, rate and amount on the public
     * info, not from member-day ext data; the parameter named memberDayGoodsVO carries the
     * ordinary item's info.
     */
    private GoodsMoneyVO getOrdinaryGoodsMoneyInfo(MerchantGoodsPublicInfoVO memberDayGoodsVO, UserInfoDTO userInfoDTO) {

        GoodsMoneyVO goodsMoneyVO = new GoodsMoneyVO();
        BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(memberDayGoodsVO.getPrice(), memberDayGoodsVO.getVipDiscount());
        BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(memberDayGoodsVO.getPrice(), memberDayGoodsVO.getVipDiscount(), memberDayGoodsVO.getOriginalPrice(), vipPrice);
        BigDecimal reducedPrice = memberDayGoodsVO.getPrice().subtract(vipPrice);
        if (reducedPrice.compareTo(BigDecimal.ZERO) < 0) {
            reducedPrice = BigDecimal.ZERO;
        }

        // Users whose isVip equals 1 have commission computed on the VIP price, all others on the
        // regular price; groupCommission is passed as false.
        CalculateUserCommissionDTO commissionDTO = CalculateUserCommissionDTO.builder()
                .commissionType(memberDayGoodsVO.getCommissionType())
                .commissionRate(memberDayGoodsVO.getCommissionRate())
                .price(Objects.equals(userInfoDTO.getIsVip(), Integer.valueOf(1)) ? vipPrice : memberDayGoodsVO.getPrice())
                .commissionCount(memberDayGoodsVO.getCommissionAmount())
                .talentLevel(userInfoDTO.getTalentLevel()).groupCommission(false)
                .build();
        BigDecimal userResultCommission = GoodsPriceRelatedUtils.getUserResultCommission(commissionDTO);

        // No base sell number is added on this path, so the count is only total minus remaining
        // stock.
        goodsMoneyVO.setSaleAmount(memberDayGoodsVO.getTotalNum().intValue() - memberDayGoodsVO.getNum().intValue());
        goodsMoneyVO.setCommission(userResultCommission);
        goodsMoneyVO.setVipPrice(vipPrice);
        goodsMoneyVO.setDiscount(discount);
        goodsMoneyVO.setOriginalPrice(memberDayGoodsVO.getOriginalPrice());
        goodsMoneyVO.setReducedPrice(reducedPrice);
        goodsMoneyVO.setPrice(memberDayGoodsVO.getPrice());
        return goodsMoneyVO;
    }

    /**
     * Figures for one spec given by the caller: the VIP discount is fixed at 0 in both the VIP
     * price and discount calls. The commission uses the spec's three commission fields through a
     * fresh ext-data DTO, mapped as in the multi-spec member-day path.
     */
    @Override
    public GoodsMoneyVO getGoodsMoneyInfoBySpecs(MerchantGoodsSpecs merchantGoodsSpecs, UserInfoDTO userInfoDTO) {
        BigDecimal vipPrice = GoodsPriceRelatedUtils.getVipPrice(merchantGoodsSpecs.getPrice(), 0);
        BigDecimal discount = GoodsPriceRelatedUtils.getDiscount(merchantGoodsSpecs.getPrice(), 0, merchantGoodsSpecs.getOriginalPrice(), vipPrice);
        BigDecimal reducedPrice = merchantGoodsSpecs.getPrice().subtract(vipPrice);
        if (reducedPrice.compareTo(BigDecimal.ZERO) < 0) {
            reducedPrice = BigDecimal.ZERO;
        }

        // A new DTO is built rather than parsed, so only the three commission fields are set and
        // all others stay at their defaults.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setTeamCommission(merchantGoodsSpecs.getTeamCommission());
        extDataDTO.setNoBigTalentCommission(merchantGoodsSpecs.getMidTalentCommission());
        extDataDTO.setBigTalentCommission(merchantGoodsSpecs.getBigTalentCommission());
        
        GoodsMoneyVO goodsMoneyVO = new GoodsMoneyVO();
        BigDecimal commission = GoodsPriceRelatedUtils.getMemberDayGoodsCommission(userInfoDTO.getTalentLevel(), false, extDataDTO);
        goodsMoneyVO.setCommission(commission);
        goodsMoneyVO.setOriginalPrice(merchantGoodsSpecs.getOriginalPrice());
        goodsMoneyVO.setPrice(merchantGoodsSpecs.getPrice());
        goodsMoneyVO.setVipPrice(vipPrice);
        goodsMoneyVO.setDiscount(discount);
        goodsMoneyVO.setReducedPrice(reducedPrice);
        // Unlike the ordinary path, the spec's base sell number is added to total minus remaining
        // stock.
        goodsMoneyVO.setSaleAmount(merchantGoodsSpecs.getTotalNum().intValue() - merchantGoodsSpecs.getNum().intValue() + merchantGoodsSpecs.getBaseSellNum().intValue());
        return goodsMoneyVO;
    }

    /**
     * The three collaborators are injected here; as the only constructor, Spring uses it for
     * autowiring.
     */
    public GoodsCommissionServiceImpl(MerchantGoodsSpecsMapper merchantGoodsSpecsMapper,
                                      MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper,
                                      UserIntegrationService userIntegrationService) {
        this.merchantGoodsSpecsMapper = merchantGoodsSpecsMapper;
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.userIntegrationService = userIntegrationService;
    }
}
