/*
 * Computes goods prices and commissions as BigDecimal amounts at two decimal places, using rebate
 * factors from MerchantGoodsRateProperties. Spring creates the component, and init copies the
 * injected properties into a static field. The static methods that read that field (getVipPrice
 * and, through getGoodsGroupBuyCommission, getUserResultCommission) throw NullPointerException if
 * they are called before the bean is initialised. getUserResultCommission first works out a base
 * commission from a percentage rate or a fixed amount. It then scales that base by a factor chosen
 * by talent level or by the team flag. Member-day commissions are instead read straight from the
 * category's extension data.
 */
package com.zennerix.localnews.merchant.utils;

import com.zennerix.localnews.common.constant.TalentLevelEnum;
import com.zennerix.localnews.merchant.common.enums.GoodsCommissionTypeEnum;
import com.zennerix.localnews.merchant.common.properties.MerchantGoodsRateProperties;
import com.zennerix.localnews.merchant.dto.goods.CalculateUserCommissionDTO;
import com.zennerix.localnews.merchant.entity.goods.MemberDayGoodsCategoryExtDataDTO;

import java.math.BigDecimal;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GoodsPriceRelatedUtils {

	private final static Logger log = LoggerFactory.getLogger(GoodsPriceRelatedUtils.class);

	@Autowired
	private MerchantGoodsRateProperties merchantGoodsRate;

	/**
	 * Static copy of the injected properties so static callers can reach them; it stays null until
	 * init runs.
	 */
	private static  MerchantGoodsRateProperties merchantGoodsRateProperties ;

	@PostConstruct
	public void init() {
		merchantGoodsRateProperties  = merchantGoodsRate;
	}

	/**
	 * One cent, used both as the percentage multiplier (×0.01) and as the floor for prices and
	 * discounts that are zero or below.
	 */
	private static final BigDecimal RATE_1 = new BigDecimal("0.01");

	public static BigDecimal getVipPrice(BigDecimal price, Integer vipDiscount) {
		BigDecimal vipPrice = price;
		// Only a flag of exactly 1 applies the VIP rebate; null or any other value returns the
		// price unchanged. With a rebate of 0.95, 19.99 becomes 18.9905, which rounds half up to
		// 18.99.
		if (vipDiscount != null && 1==vipDiscount) {
			vipPrice = price.multiply(merchantGoodsRateProperties.getVipRebate()).setScale(2, BigDecimal.ROUND_HALF_UP);
			// A zero or negative result is raised to 0.01, so a VIP price never reaches zero.
			if (vipPrice.compareTo(BigDecimal.ZERO) <= 0) {
				vipPrice = RATE_1;
			}
		}
		return vipPrice;
	}

	public static BigDecimal getMemberDayGoodsCommission(Integer userType, boolean groupCommission, MemberDayGoodsCategoryExtDataDTO extDataDTO) {
		// A null or ordinary user type returns zero before extDataDTO is touched; for any other
		// type extDataDTO must be non-null. The group flag wins over talent level, and any missing
		// commission field counts as zero.
		if (userType == null || Objects.equals(userType, TalentLevelEnum.ORDINARY_USER.getCode())) {
			return BigDecimal.ZERO;
		}

		if (groupCommission) {
			return extDataDTO.getTeamCommission() == null ? BigDecimal.ZERO : extDataDTO.getTeamCommission();
		}

		if (userType.equals(TalentLevelEnum.BIG_TALENT.getCode())) {
			return extDataDTO.getBigTalentCommission() == null ? BigDecimal.ZERO : extDataDTO.getBigTalentCommission();
		}
		return extDataDTO.getNoBigTalentCommission() == null ? BigDecimal.ZERO : extDataDTO.getNoBigTalentCommission();
	}

	public static BigDecimal getDiscount(BigDecimal price, Integer vipDiscount,
				BigDecimal originalPrice, BigDecimal vipPrice) {
		// Uses the VIP price only when the flag is 1, then states it as a discount in tenths: 45
		// over 60 gives 0.75 (rounded down), times 10 is 7.50. originalPrice must be nonzero, or
		// divide throws ArithmeticException.
		int isVip = vipDiscount == null ? 0 : vipDiscount;
		BigDecimal coPrice = isVip == 1 ? vipPrice : price;
		BigDecimal discount = coPrice.divide(originalPrice, 2, BigDecimal.ROUND_DOWN).multiply(
			BigDecimal.TEN);
		// A price under one hundredth of the original truncates to 0.00, so the discount is raised
		// to 0.01.
		if (discount.compareTo(BigDecimal.ZERO) <= 0) {
			discount = RATE_1;
		}
		return discount;
	}

	public static BigDecimal getUserResultCommission(CalculateUserCommissionDTO commissionDTO) {
		BigDecimal commission = BigDecimal.ZERO;
		// A null type is treated as a percentage rate. The fixed-amount type uses commissionCount
		// as it is, and any other type leaves the base at zero.
		if (Objects.isNull(commissionDTO.getCommissionType()) || Objects.equals(GoodsCommissionTypeEnum.RATE.getCode(), commissionDTO.getCommissionType())) {
			commission = commissionDTO.getPrice()
				.multiply(new BigDecimal(commissionDTO.getCommissionRate().intValue()))
				.multiply(RATE_1).setScale(2, BigDecimal.ROUND_HALF_UP);
		} else if (Objects.equals(GoodsCommissionTypeEnum.AMOUNT.getCode(), commissionDTO.getCommissionType())) {
			commission = commissionDTO.getCommissionCount().setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		// The base is then scaled by the level or team factor, so the caller gets the user's share
		// rather than the full commission.
		return getGoodsGroupBuyCommission(commission, commissionDTO.getTalentLevel(), commissionDTO.getGroupCommission());
	}

	/**
	 * 计算该笔通告应给出多少佣金
	 * @param price	商品价格
	 * @param commissionRate	佣金比例
	 * @return	应给出佣金
	 */
	public static BigDecimal getTotalCommission(BigDecimal price, Integer commissionRate) {
		// Same percentage formula as the rate branch, without the level factor: 59.90 at rate 15
		// gives 8.985, which rounds half up to 8.99.
		return price.multiply(new BigDecimal(commissionRate.intValue())).multiply(RATE_1).setScale(
			2, BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * 根据不同级别返回相应拼团的奖励
	 * @param commission	商品返点
	 * @param userType	人才类型
	 * @param teamCommission  是否团队返点
	 * @return 拼团的返点
	 */
	private static BigDecimal getGoodsGroupBuyCommission(BigDecimal commission, Integer userType, boolean teamCommission) {
		BigDecimal resultCommission = BigDecimal.ZERO;
		// With the team flag set, the team factor applies to every user type, including ordinary
		// and null; without it, ordinary or null users get zero.
		if (!teamCommission) {
			if (userType == null || userType.equals(TalentLevelEnum.ORDINARY_USER.getCode()) ) {
				return resultCommission;
			}
			if (userType.equals(TalentLevelEnum.BIG_TALENT.getCode())) {
				resultCommission = commission.multiply(merchantGoodsRateProperties.getBigTalentRebate()).setScale(2, BigDecimal.ROUND_HALF_UP);
			} else if (userType.equals(TalentLevelEnum.MIDDLE_TALENT.getCode())){
				resultCommission = commission.multiply(merchantGoodsRateProperties.getMidTalentRebate()).setScale(2, BigDecimal.ROUND_HALF_UP);
			} else {
				// Any level other than big or middle talent falls through to the small-talent
				// factor.
				resultCommission = commission.multiply(merchantGoodsRateProperties.getSmallTalentRebate()).setScale(2, BigDecimal.ROUND_HALF_UP);
			}
		} else {
			resultCommission = commission.multiply(merchantGoodsRateProperties.getTeamCommissionRebate()).setScale(2, BigDecimal.ROUND_HALF_UP);
		}

		return resultCommission;
	}
}
