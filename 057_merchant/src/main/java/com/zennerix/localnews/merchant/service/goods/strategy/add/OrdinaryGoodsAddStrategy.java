/*
 * Validates and stores an ordinary goods item. match claims contexts whose category type equals
 * the ORDINARY code. beforeAddGoods checks num and prices, then merchant existence, then the
 * commission rate, returning the first failure it meets. afterAddGoods uses the goods id already
 * on the create param to write an ORDINARY category relation and the inherited area info. When
 * hasDiscountGroup is true, it also writes a DISCOUNT_GROUP relation that carries the item's
 * order.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.add;

import com.zennerix.localnews.merchant.common.constant.MerchantGoodsEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.param.goods.GoodsCreateParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import lombok.AllArgsConstructor;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 普通商品新增策略
 */
@AllArgsConstructor
@Component
public class OrdinaryGoodsAddStrategy extends AbstractGoodsAddStrategy {

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final GoodsValidationService goodsValidationService;
    private final SequenceCreater sequenceCreater;
    private final  MerchantInfoFacadeService merchantInfoFacadeService;

    @Override
    public Message beforeAddGoods(GoodsAddContext context) {
        GoodsCreateParam goodsCreateParam = context.getGoodsCreateParam();
        //检查商品数量、价格信息
        Message message = goodsValidationService.ordinaryGoodsInfoCheck(goodsCreateParam.getNum(), goodsCreateParam.getOriginalPrice(), goodsCreateParam.getPrice());
        if (!message.isSuccess()) {
            return message;
        }
        // 检查商户信息
        MerchantInfo merchantInfo = merchantInfoFacadeService.getMerchantInfo(goodsCreateParam.getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            return Message.build(false, "商家信息不存在");
        }
        // checkOrdinaryGoodsInfo returns null when the rate is valid. isNotBlank treats null as
        // blank, so a null result passes.
        String ordinaryCheckMsg = checkOrdinaryGoodsInfo(context);
        if (StringUtils.isNotBlank(ordinaryCheckMsg)) {
            return Message.build(false, ordinaryCheckMsg);
        }
        return Message.build(true);
    }

    @Override
    public Message afterAddGoods(GoodsAddContext context) {
        // Relation rows are written before the area info, and the discount-group row comes last.
        saveGoodsCategoryInfo(context.getGoodsCreateParam().getGoodsId());
        saveGoodsAreaInfo(context.getGoodsCreateParam());
        // A null hasDiscountGroup is treated like false and skips the discount-group row.
        if (context.getGoodsCreateParam().getHasDiscountGroup() != null && context.getGoodsCreateParam().getHasDiscountGroup()) {
            addDiscountGroupInfo(context.getGoodsCreateParam().getOrder(), context.getGoodsCreateParam().getGoodsId());
        }
        return Message.build(true);
    }

    @Override
    public boolean match(GoodsAddContext context) {
        return Objects.equals(GoodsCategoryTypeEnum.ORDINARY.getCode(), context.getCategoryType());
    }

    /**
     * 增加商品是否参加团购的标识
     *
     * @param order   排序
     * @param goodsId 商品id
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
     * 保存商品分类的关系信息
     *
     * @param goodsId 商品id
     */
    private void saveGoodsCategoryInfo(Long goodsId) {
        //普通商品
        MerchantGoodsCategoryRelationEntity ordinaryCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        // Unlike the discount-group row, the ORDINARY relation gets no order value.
        ordinaryCategoryInfo.setType(GoodsCategoryTypeEnum.ORDINARY.getCode());
        ordinaryCategoryInfo.setGoodsId(goodsId);
        ordinaryCategoryInfo.setId(sequenceCreater.nextLongId());
        merchantGoodsCategoryRelationMapper.insertSelective(ordinaryCategoryInfo);
    }

    /**
     * 检查商品信息的合法性
     *
     * @param context 商品信息实体类参数
     * @return 错误信息，合法时为null
     */
    private String checkOrdinaryGoodsInfo(GoodsAddContext context) {
        // 验证佣金比例
        if (Objects.isNull(context.getGoodsCreateParam().getCommissionRate())) {
            return "商品的佣金金额比例不能为空";
        } else if (context.getGoodsCreateParam().getCommissionRate().intValue() > MerchantGoodsEnum.GOODS_RATE_MAX.getType().intValue() || context.getGoodsCreateParam().getCommissionRate().intValue() < 1) {
            return "佣金比例，最低不小于1%，最高不超过99%";
        }
        return null;
    }
}
