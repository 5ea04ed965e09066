/*
 * Validates merchant goods input before it is saved. Each check returns a Message whose success
 * flag is false, with a Chinese error text, at the first failed rule, or true when every rule
 * passes. Member-day goods go through judgeMemberDayGoodsValidation, which checks the week days,
 * then the commissions (per specification or at goods level) via setMemberDayCommission, then the
 * multi-store list, the title length and the selling window. memberDayGoodsInfoCheck and
 * ordinaryGoodsInfoCheck share priceNumCheck for stock and price rules. The member-day variant
 * also requires a distribution amount. The only shared state is the injected properties object.
 */
package com.zennerix.localnews.merchant.service.goods.impl;

import com.zennerix.localnews.merchant.common.properties.MerchantGoodsInfoProperties;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsSaveOrUpdateParam;
import com.zennerix.localnews.merchant.param.goods.manage.MemberDayGoodsSpecsParam;
import com.zennerix.localnews.merchant.service.goods.GoodsValidationService;
import com.zennerix.newidea.component.vo.Message;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @description: 商品校验-manage
 **/
@Slf4j
@Service
@RequiredArgsConstructor
public class GoodsValidationServiceImpl implements GoodsValidationService {

    /**
     * Supplies the maximum discount title length. It is read again on every call, so a changed
     * property value applies to the next validation.
     */
    private final MerchantGoodsInfoProperties merchantGoodsInfoProperties;

    /**
     * Checks run in a fixed order and return at the first failure, so a caller sees only one
     * message even when several fields are wrong.
     */
    @Override
    public Message judgeMemberDayGoodsValidation(MemberDayGoodsSaveOrUpdateParam memberDayGoodsSaveOrUpdateParam) {
        if (StringUtils.isBlank(memberDayGoodsSaveOrUpdateParam.getWeekDays())) {
            return Message.build(false).setMessage("请选择日期");
        }
        // When the multi-spec flag is true, commissions are read from each spec entry and the
        // goods-level commission fields are not checked. A null or false flag takes the else
        // branch, which uses the goods-level values.
        if (Objects.equals(Boolean.TRUE, memberDayGoodsSaveOrUpdateParam.getMoreSpecs())) {
            if (Objects.isNull(memberDayGoodsSaveOrUpdateParam.getMoreSpecsList()) || memberDayGoodsSaveOrUpdateParam.getMoreSpecsList().isEmpty()) {
                return Message.build(false).setMessage("开启多规格，列表不能为空");
            } else {
                // Each spec must have a positive max sale number and base sale count before its
                // commissions are checked. The first failing spec ends validation; for example, a
                // base sale count of 0 fails here.
                for (MemberDayGoodsSpecsParam memberDayGoodsSpecsParam : memberDayGoodsSaveOrUpdateParam.getMoreSpecsList()) {
                    if (Objects.isNull(memberDayGoodsSpecsParam.getMaxSaleNum()) || memberDayGoodsSpecsParam.getMaxSaleNum() <= 0) {
                        return Message.build(false).setMessage("规格最大购买数必填");
                    }
                    if (Objects.isNull(memberDayGoodsSpecsParam.getBaseSaleCount()) || memberDayGoodsSpecsParam.getBaseSaleCount() <= 0) {
                        return Message.build(false).setMessage("基础出售量必填");
                    }
                    Message message = setMemberDayCommission(memberDayGoodsSpecsParam.getBigTalentCommission(),
                            memberDayGoodsSpecsParam.getNoBigTalentCommission(),
                            memberDayGoodsSpecsParam.getTeamCommission(),
                            memberDayGoodsSpecsParam.getDistributionAmount()
                    );
                    if (!message.isSuccess()) {
                        return message;
                    }
                    if (!message.isSuccess()) {
                        return message;
                    }

                }
            }
        } else {
            Message message = setMemberDayCommission(memberDayGoodsSaveOrUpdateParam.getBigTalentCommission(),
                    memberDayGoodsSaveOrUpdateParam.getNoBigTalentCommission(),
                    memberDayGoodsSaveOrUpdateParam.getTeamCommission(),
                    memberDayGoodsSaveOrUpdateParam.getDistributionAmount()
            );
            if (!message.isSuccess()) {
                return message;
            }
            if (!message.isSuccess()) {
                return message;
            }
        }
        // This fails only when the multi-address flag is true and the list is null or empty.
        // Entries inside a non-empty list are not inspected.
        boolean moreStore = Objects.equals(Boolean.TRUE, memberDayGoodsSaveOrUpdateParam.getMoreAddr()) && (Objects.isNull(memberDayGoodsSaveOrUpdateParam.getMoreAddrList()) || memberDayGoodsSaveOrUpdateParam.getMoreAddrList().isEmpty());
        if (moreStore) {
            return Message.build(false).setMessage("开启多门店，列表不能为空");
        }
        // A null title is rejected with the same message. Only the upper bound is checked here,
        // although the message states a 1..N range.
        if (Objects.isNull(memberDayGoodsSaveOrUpdateParam.getDiscountTitle()) || memberDayGoodsSaveOrUpdateParam.getDiscountTitle().length() > merchantGoodsInfoProperties.getGoodsNameLength()) {
            return Message.build(false).setMessage("商品名称请控制在1-" + merchantGoodsInfoProperties.getGoodsNameLength() + "字符之间");
        }
        // Equal start and end times pass. Either date being null is rejected.
        if (Objects.isNull(memberDayGoodsSaveOrUpdateParam.getSellStartDate()) || Objects.isNull(memberDayGoodsSaveOrUpdateParam.getSellEndDate())) {
            return Message.build(false).setMessage("请选择开始时间和结束时间");
        }
        if (memberDayGoodsSaveOrUpdateParam.getSellEndDate().getTime() < memberDayGoodsSaveOrUpdateParam.getSellStartDate().getTime()) {
            return Message.build(false).setMessage("结束时间需要大于开始时间");
        }
        // The end time is compared with the server clock at call time, so an end time already
        // passed fails. The start time may still lie in the past.
        Date currDate = new Date();
        if (memberDayGoodsSaveOrUpdateParam.getSellEndDate().getTime() < currDate.getTime()) {
            return Message.build(false).setMessage("结束时间需要大于当前时间");
        }

        return Message.build(true);
    }

    /**
     * Enforces team <= small/medium <= big <= distribution amount, plus big + 2 * team <=
     * distribution amount. Each test uses compareTo > 0, so equal values pass, and compareTo
     * ignores scale, so 1.0 equals 1.00. Negative amounts are not rejected by this method.
     */
    private Message setMemberDayCommission(BigDecimal bigTalentCommission, BigDecimal noBigTalentCommission, BigDecimal teamCommission, BigDecimal distributionAmount) {
        if (Objects.isNull(bigTalentCommission)) {
            return Message.build(false).setMessage("大达人佣金不能为空");
        }
        if (Objects.isNull(noBigTalentCommission)) {
            return Message.build(false).setMessage("小&中达人佣金不能为空");
        }
        if (Objects.isNull(teamCommission)) {
            return Message.build(false).setMessage("团队佣金不能为空");
        }
        if (Objects.isNull(distributionAmount)) {
            return Message.build(false).setMessage("分销金额不能为空");
        }
        if (noBigTalentCommission.compareTo(distributionAmount) > 0) {
            return Message.build(false).setMessage("小&中达人直购佣金,金额需小于分销金额");
        }
        if (bigTalentCommission.compareTo(distributionAmount) > 0) {
            return Message.build(false).setMessage("大达人直购佣金,佣金金额需小于分销金额");
        }
        if (noBigTalentCommission.compareTo(bigTalentCommission) > 0) {
            return Message.build(false).setMessage("小&中达人直购佣金,佣金金额需小于大达人直购佣金");
        }
        if (teamCommission.compareTo(distributionAmount) > 0) {
            return Message.build(false).setMessage("团队佣金,需小于分销金额");
        }
        if (teamCommission.compareTo(noBigTalentCommission) > 0) {
            return Message.build(false).setMessage("团队佣金,需小于小&中达人直购佣金");
        }
        if (teamCommission.compareTo(bigTalentCommission) > 0) {
            return Message.build(false).setMessage("团队佣金,需小于大达人直购佣金");
        }
        // Example: big 10, team 5, distribution 20 gives 10 + 5 * 2 = 20, which passes. Team 6
        // gives 22 and fails, even though each pairwise rule above holds.
        if ((bigTalentCommission.add(teamCommission.multiply(new BigDecimal(2)))).compareTo(distributionAmount) > 0) {
            return Message.build(false).setMessage("大达人直购佣金+团队佣金*2<=分销金额");
        }
        return Message.build(true);
    }


    @Override
    public Message memberDayGoodsInfoCheck(Integer num, BigDecimal originalPrice, BigDecimal price, BigDecimal distributionAmount) {
        // Stock and price rules run first, so their messages take priority over the distribution
        // amount messages.
        Message message = this.priceNumCheck(num, originalPrice, price);
        if (!message.isSuccess()) {
            return message;
        }
        if (Objects.isNull(distributionAmount)) {
            return Message.build(false).setMessage("商品的佣金金额不能为空");
        }
        // The comparison goes through doubleValue, so a zero distribution amount passes and any
        // negative amount fails.
        if (distributionAmount.doubleValue() < 0) {
            return Message.build(false).setMessage("商品的佣金最少为0");
        }
        return Message.build(true);
    }

    /**
     * Stock must be non-null and above 0. The original price must be at least 1. The current price
     * must be at least 0.01 and not above the original price. Price comparisons go through
     * doubleValue rather than BigDecimal compareTo.
     */
    private Message priceNumCheck(Integer num, BigDecimal originalPrice, BigDecimal price) {
        if (Objects.isNull(num)) {
            return Message.build(false).setMessage("库存不能为空");
        }
        if (num <= 0) {
            return Message.build(false).setMessage("库存不能为0");
        }
        if (Objects.isNull(originalPrice)) {
            return Message.build(false).setMessage("商品原价不能为空");
        }
        if (originalPrice.doubleValue() < 1) {
            return Message.build(false).setMessage("原价最低可设为1元");
        }
        // The minimum-price test is guarded by nonNull so that a null price falls through to the
        // null-price message. For example, 0.005 fails here, while a price equal to the original
        // price passes the final check.
        if (Objects.nonNull(price) && price.doubleValue() < 0.01) {
            return Message.build(false).setMessage("现价最低可设为0.01元");
        }
        if (Objects.isNull(price)) {
            return Message.build(false).setMessage("商品现价不能为空");
        }
        if (price.doubleValue() > originalPrice.doubleValue()) {
            return Message.build(false).setMessage("商品现价不能大于原价");
        }
        return Message.build(true);
    }

    @Override
    public Message ordinaryGoodsInfoCheck(Integer num, BigDecimal originalPrice, BigDecimal price) {
        // Ordinary goods get only the stock and price rules, with no commission or distribution
        // amount checks.
        return this.priceNumCheck(num, originalPrice, price);
    }
}
