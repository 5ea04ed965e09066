/*
 * Add strategy for goods whose category type is MEMBER_DAY. beforeAddGoods checks the member-day
 * quantity, prices and distribution amount through GoodsValidationService, then checks that the
 * merchant exists and that the commission amount is set and non-negative. After the base class
 * inserts the goods, afterAddGoods writes a category relation with JSON extra data, an area
 * relation, and one member-day row per listed week day. All of these writes use the goods id the
 * base execute stored in the create param.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.add;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.localnews.merchants.facade.service.MerchantInfoFacadeService;
import com.zennerix.localnews.merchants.vo.MerchantInfo;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 会员周添加商品
 */
@Component
public class MemberDayGoodsAddStrategy extends AbstractGoodsAddStrategy {

    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;
    /**
     * This generator is the strategy's own constructor-injected instance, separate from the base
     * class's private field.
     */
    private final SequenceCreater sequenceCreater;
    private final MerchantInfoFacadeService merchantInfoFacadeService;
    private final GoodsValidationService goodsValidationService;

    @Override
    public Message beforeAddGoods(GoodsAddContext context) {
        // Member-day parameters must be present, since their fields are read without a null check.
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        Message message = goodsValidationService.memberDayGoodsInfoCheck(memberDayGoodsCreateParam.getNum(), memberDayGoodsCreateParam.getOriginalPrice(), memberDayGoodsCreateParam.getPrice(),memberDayGoodsCreateParam.getDistributionAmount());
        if (!message.isSuccess()) {
            return message;
        }
        MerchantInfo merchantInfo = merchantInfoFacadeService.getMerchantInfo(context.getGoodsCreateParam().getMerchantId());
        if (Objects.isNull(merchantInfo)) {
            return Message.build(false).setMessage("商户不存在");
        }
        // The commission is read from the general create param, not from the member-day param.
        String memberDayMsg = checkMemberDayGoodsInfo(context);
        if (StringUtils.isNotBlank(memberDayMsg)) {
            return Message.build(false, memberDayMsg);
        }
        return Message.build(true);
    }

    @Override
    public Message afterAddGoods(GoodsAddContext context) {
        // Each of the three saves relies on the goods id set by the base execute. Any exception
        // propagates to the manager's transaction, and a true Message is returned only when all
        // three complete.
        saveGoodsCategoryInfo(context);
        saveGoodsAreaInfo(context.getGoodsCreateParam());
        saveMemberDayInfo(context);
        return Message.build(true);
    }

    private void saveMemberDayInfo(GoodsAddContext context) {
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        String weekDays = memberDayGoodsCreateParam.getWeekDays();
        // weekDays is comma-separated: "1,3,5" gives three rows with weekCount 1, 3 and 5. A part
        // that is not a plain integer, such as " 3", makes Integer.valueOf throw
        // NumberFormatException.
        String[] weekDaysInfo = weekDays.split(",");
        for (String weekCount : weekDaysInfo) {
            MerchantGoodsMemberDayEntity memberDayEntity = new MerchantGoodsMemberDayEntity();
            memberDayEntity.setId(sequenceCreater.nextLongId());
            memberDayEntity.setGoodsId(context.getGoodsCreateParam().getGoodsId());
            memberDayEntity.setWeekCount(Integer.valueOf(weekCount));
            merchantGoodsMemberDayMapper.insertSelective(memberDayEntity);
        }
    }

    @Override
    public boolean match(GoodsAddContext context) {
        // Only MEMBER_DAY matches, so contexts typed MEMBER_DAY_SPECS are not handled by this
        // strategy.
        return Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY.getCode(), context.getCategoryType());
    }

    /**
     * 保存商品和分类信息
     */
    private void saveGoodsCategoryInfo(GoodsAddContext context) {
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        MerchantGoodsCategoryRelationEntity memberDayCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        // The relation row is typed MEMBER_DAY and carries the source goods id, order and member
        // sub-type from the member-day param.
        memberDayCategoryInfo.setType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        memberDayCategoryInfo.setGoodsId(context.getGoodsCreateParam().getGoodsId());
        memberDayCategoryInfo.setId(sequenceCreater.nextLongId());
        memberDayCategoryInfo.setSourceGoodsId(context.getMemberDayGoodsCreateParam().getSourceGoodsId());
        memberDayCategoryInfo.setOrder(context.getMemberDayGoodsCreateParam().getOrder());
        memberDayCategoryInfo.setSubType(context.getMemberDayGoodsCreateParam().getMemberSubType());
        // Base sale count, raw weekDays string and the three commission values are stored together
        // as one fastjson string in extData.
        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setBaseSaleCount(memberDayGoodsCreateParam.getBaseSaleCount());
        extDataDTO.setWeekDays(memberDayGoodsCreateParam.getWeekDays());
        extDataDTO.setTeamCommission(memberDayGoodsCreateParam.getTeamCommission());
        extDataDTO.setBigTalentCommission(memberDayGoodsCreateParam.getBigTalentCommission());
        extDataDTO.setNoBigTalentCommission(memberDayGoodsCreateParam.getNoBigTalentCommission());
        memberDayCategoryInfo.setExtData(JSON.toJSONString(extDataDTO));
        merchantGoodsCategoryRelationMapper.insertSelective(memberDayCategoryInfo);
    }

    /**
     * Returns an error message or null. A null commission is rejected before its value is read,
     * zero passes, and any negative amount such as -0.5 fails.
     */
    public String checkMemberDayGoodsInfo(GoodsAddContext context) {
        if (Objects.isNull(context.getGoodsCreateParam().getCommissionAmount())) {
            return "商品的佣金金额不能为空";
        }
        if (context.getGoodsCreateParam().getCommissionAmount().doubleValue() < 0) {
            return "商品的佣金最少为0";
        }
        return null;
    }

    public MemberDayGoodsAddStrategy(MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper, MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper, SequenceCreater sequenceCreater, MerchantInfoFacadeService merchantInfoFacadeService, GoodsValidationService goodsValidationService) {
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.merchantGoodsMemberDayMapper = merchantGoodsMemberDayMapper;
        this.sequenceCreater = sequenceCreater;
        this.merchantInfoFacadeService = merchantInfoFacadeService;
        this.goodsValidationService = goodsValidationService;
    }
}
