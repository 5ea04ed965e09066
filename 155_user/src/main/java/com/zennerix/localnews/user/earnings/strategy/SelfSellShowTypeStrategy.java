/*
 * Display strategy for self-sell commission earnings. It produces a view object carrying only the
 * SELF_SELL_COMMISSION cash show type, with no seller details, and is registered under that same
 * type.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.enums.EarningsCashShowTypeEnum;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;

import org.springframework.stereotype.Component;

@Component
public class SelfSellShowTypeStrategy extends EarningsShowTypeStrategy {

    @Override
    public UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings) {
        UserEarningsListVO userEarningsListVO = UserEarningsListVO.builder().build();
        userEarningsListVO.setCashShowType(EarningsCashShowTypeEnum.SELF_SELL_COMMISSION.getType());
        return userEarningsListVO;
    }

    @Override
    public Integer getType() {
        return EarningsCashShowTypeEnum.SELF_SELL_COMMISSION.getType();
    }
}
