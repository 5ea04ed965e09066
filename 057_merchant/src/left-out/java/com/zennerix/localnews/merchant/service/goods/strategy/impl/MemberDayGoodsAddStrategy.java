/*
 * Adds member-day goods, and is picked when the context's category type is the member-day code. It
 * validates with the shared checks plus a commission-amount check. After the shared insert it adds
 * a member-day category relation with JSON extra data, an area link, and one weekday row per
 * listed day. It reads its extra settings from the context's member-day param, which must be
 * present for afterAddGoods to work.
 */
package com.zennerix.localnews.merchant.service.goods.strategy.impl;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.common.enums.GoodsCategoryTypeEnum;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsCategoryRelationMapper;
import com.zennerix.localnews.merchant.domain.goods.MerchantGoodsMemberDayMapper;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsCategoryRelationEntity;
import com.zennerix.localnews.merchant.entity.goods.MerchantGoodsMemberDayEntity;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsCreateParam;
import com.zennerix.localnews.merchant.service.goods.context.GoodsAddContext;
import com.zennerix.newidea.component.uuid.SequenceCreater;
import com.zennerix.newidea.component.vo.Message;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class MemberDayGoodsAddStrategy extends AbstractGoodsAddStrategy {
    private final MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper;
    private final MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper;
    /**
     * Kept apart from the parent's private id generator so this class can draw ids for its own
     * rows.
     */
    private final SequenceCreater sequenceCreater;

    @Override
    public Message beforeAddGoods(GoodsAddContext context) {
        String mes = super.goodsCheck(context.getGoodsCreateParam());
        if (StringUtils.isNotBlank(mes)) {
            return Message.build(false, mes);
        }
        String memberDayMsg = checkMemberDayGoodsInfo(context);
        if (StringUtils.isNotBlank(memberDayMsg)) {
            return Message.build(false, memberDayMsg);
        }
        return Message.build(true);
    }

    @Override
    public Message afterAddGoods(GoodsAddContext context) {
        // Each step inserts with the goods id that execute has already put on the create param.
        saveGoodsCategoryInfo(context);
        saveGoodsAreaInfo(context.getGoodsCreateParam());
        saveMemberDayInfo(context);
        return Message.build(true);
    }

    private void saveMemberDayInfo(GoodsAddContext context) {

        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();

        String weekDays = memberDayGoodsCreateParam.getWeekDays();

        // weekDays is a comma-separated list of integers; for example, "1,3,5" yields three rows
        // with week counts 1, 3 and 5, each with a fresh id. A piece that is not a plain integer,
        // such as " 3", makes Integer.valueOf throw.
        String[] weekDaysInfo = weekDays.split(",");
        for (String weekCount: weekDaysInfo) {
            MerchantGoodsMemberDayEntity memberDayEntity = new MerchantGoodsMemberDayEntity();
            memberDayEntity.setId(sequenceCreater.nextLongId());
            memberDayEntity.setGoodsId(context.getGoodsCreateParam().getGoodsId());
            memberDayEntity.setWeekCount(Integer.valueOf(weekCount));

            merchantGoodsMemberDayMapper.insertSelective(memberDayEntity);
        }




    }

    @Override
    public boolean match(GoodsAddContext context) {
        // Objects.equals makes a null category type simply not match.
        return Objects.equals(GoodsCategoryTypeEnum.MEMBER_DAY.getCode(), context.getCategoryType());
    }

    private void saveGoodsCategoryInfo(GoodsAddContext context) {
        MemberDayGoodsCreateParam memberDayGoodsCreateParam = context.getMemberDayGoodsCreateParam();
        MerchantGoodsCategoryRelationEntity memberDayCategoryInfo = new MerchantGoodsCategoryRelationEntity();
        memberDayCategoryInfo.setType(GoodsCategoryTypeEnum.MEMBER_DAY.getCode());
        memberDayCategoryInfo.setGoodsId(context.getGoodsCreateParam().getGoodsId());
        memberDayCategoryInfo.setId(sequenceCreater.nextLongId());
        // The relation row keeps the source goods id, order and member sub-type as columns, while
        // the commission and sales settings go into a JSON extData string.
        memberDayCategoryInfo.setSourceGoodsId(context.getMemberDayGoodsCreateParam().getSourceGoodsId());
        memberDayCategoryInfo.setOrder(context.getMemberDayGoodsCreateParam().getOrder());
        memberDayCategoryInfo.setSubType(context.getMemberDayGoodsCreateParam().getMemberSubType());

        MemberDayGoodsCategoryExtDataDTO extDataDTO = new MemberDayGoodsCategoryExtDataDTO();
        extDataDTO.setBaseSaleCount(memberDayGoodsCreateParam.getBaseSaleCount());
        // The weekday list is stored here as the raw string, as well as being split into rows by
        // saveMemberDayInfo.
        extDataDTO.setWeekDays(memberDayGoodsCreateParam.getWeekDays());
        extDataDTO.setTeamCommission(memberDayGoodsCreateParam.getTeamCommission());
        extDataDTO.setBigTalentCommission(memberDayGoodsCreateParam.getBigTalentCommission());
        extDataDTO.setNoBigTalentCommission(memberDayGoodsCreateParam.getNoBigTalentCommission());

        memberDayCategoryInfo.setExtData(JSON.toJSONString(extDataDTO));

        merchantGoodsCategoryRelationMapper.insertSelective(memberDayCategoryInfo);

    }


    /**
     * A commission of exactly 0 passes, while null or negative amounts return a message. Returns
     * null when both checks pass.
     */
    public String checkMemberDayGoodsInfo(GoodsAddContext context) {
        if (Objects.isNull(context.getGoodsCreateParam().getCommissionAmount())) {
            return "商品的佣金金额不能为空";
        }
        if (context.getGoodsCreateParam().getCommissionAmount().doubleValue() < 0.0) {
            return "商品的佣金最少为0";
        }
        return null;
    }

    public MemberDayGoodsAddStrategy(MerchantGoodsCategoryRelationMapper merchantGoodsCategoryRelationMapper,
                                     MerchantGoodsMemberDayMapper merchantGoodsMemberDayMapper,
                                     SequenceCreater sequenceCreater) {
        this.merchantGoodsCategoryRelationMapper = merchantGoodsCategoryRelationMapper;
        this.merchantGoodsMemberDayMapper = merchantGoodsMemberDayMapper;
        this.sequenceCreater = sequenceCreater;
    }
}
