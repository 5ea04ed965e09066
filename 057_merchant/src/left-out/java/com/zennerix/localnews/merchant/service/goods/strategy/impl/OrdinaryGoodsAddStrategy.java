/*
 * Adds ordinary goods, and is chosen when the category type is the ordinary code. It adds a
 * commission-rate check to the shared validation. After the shared insert it writes an ordinary
 * category relation and the area link and, when requested, a second discount-group relation for
 * the same goods.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.impl;

import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class OrdinaryGoodsAddStrategy extends AbstractGoodsAddStrategy {
    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final SequenceCreater sequenceCreater;

    @Override
    public Message beforeAddGoods(GoodsAddContext context) {
        String mes = super.goodsCheck(context.getGoodsCreateParam());
        if (StringUtils.isNotBlank(mes)) {
            return Message.build(false, mes);
        }
        String ordinaryCheckMsg = checkOrdinaryGoodsInfo(context);
        if (StringUtils.isNotBlank(ordinaryCheckMsg)) {
            return Message.build(false, ordinaryCheckMsg);
        }
        return Message.build(true);
    }

    @Override
    public Message afterAddGoods(GoodsAddContext context) {
        this.saveGoodsCategoryInfo(context.getGoodsCreateParam().getGoodsId());
        this.saveGoodsAreaInfo(context.getGoodsCreateParam());
        // Only Boolean true adds the discount-group row; null or false skip it, leaving a single
        // ordinary relation row.
        if(context.getGoodsCreateParam().getHasDiscountGroup() != null && context.getGoodsCreateParam().getHasDiscountGroup()) {
            addDiscountGroupInfo(context.getGoodsCreateParam().getOrder(), context.getGoodsCreateParam().getGoodsId());
        }
        return Message.build(true);
    }

    @Override
    public boolean match(GoodsAddContext context) {
        return Objects.equals(GoodsCategoryTypeEnum.ORDINARY.getCode(), context.getCategoryType());
    }

    /**
     * Each relation row gets its own id, so a goods in a discount group ends up with two relation
     * rows that share one goods id and differ by type.
     */
    private void addDiscountGroupInfo(Integer order, Long goodsId) {
        MerchantGoodsCategoryRelationEntity discountGroupCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        discountGroupCategoryInfo.setId(sequenceCreater.nextLongId());
        discountGroupCategoryInfo.setGoodsId(goodsId);
        discountGroupCategoryInfo.setOrder(order);
        discountGroupCategoryInfo.setType(GoodsCategoryTypeEnum.DISCOUNT_GROUP.getCode());
        merchantGoodsCategoryRelationMapper.insertSelective(discountGroupCategoryInfo);

    }

    /**
     * Writes the ordinary category row with no order, unlike the discount-group row, which carries
     * the param's order.
     */
    private void saveGoodsCategoryInfo(Long goodsId) {
        MerchantGoodsCategoryRelationEntity ordinaryCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        ordinaryCategoryInfo.setType(GoodsCategoryTypeEnum.ORDINARY.getCode());
        ordinaryCategoryInfo.setGoodsId(goodsId);
        ordinaryCategoryInfo.setId(sequenceCreater.nextLongId());

        merchantGoodsCategoryRelationMapper.insertSelective(ordinaryCategoryInfo);
    }


    public String checkOrdinaryGoodsInfo(GoodsAddContext context) {
        if (Objects.isNull(context.getGoodsCreateParam().getCommissionRate())) {
            return "商品的佣金金额比例不能为空";
        }
        // Valid rates run from 1 up to the GOODS_RATE_MAX value, with both ends allowed; for
        // example, 0 fails and 1 passes.
        if (context.getGoodsCreateParam().getCommissionRate() > MerchantGoodsEnum.GOODS_RATE_MAX.getType() || context.getGoodsCreateParam().getCommissionRate() < 1) {
            return "佣金比例，最低不小于1%，最高不超过99%";
        }
        return null;
    }


    public OrdinaryGoodsAddStrategy(MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper,
                                    SequenceCreater sequenceCreater) {
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.sequenceCreater = sequenceCreater;
    }
}
