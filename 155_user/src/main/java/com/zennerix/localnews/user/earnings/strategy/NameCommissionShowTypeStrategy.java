/*
 * Display strategy for the NAME_COMMISSION type. It builds a view object tagged with that type and
 * fills in the seller name from the cached profile of the user who generated the profit.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.EarningsCashShowTypeEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NameCommissionShowTypeStrategy extends EarningsShowTypeStrategy {

    @Autowired
    private UserService userService;

    @Override
    public UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings) {
        UserEarningsListVO userEarningsListVO = UserEarningsListVO.builder().build();
        userEarningsListVO.setCashShowType(EarningsCashShowTypeEnum.NAME_COMMISSION.getType());
        UserInfoDTO userCache = userService.getUserCache(userEarnings.getCreateProfitUserId());
        // Falls back to "***" when no cached user is found or the nickname is null; the seller
        // phone and id are not filled for this type.
        userEarningsListVO.setSellUserName((userCache==null||userCache.getNickname()==null?"***":userCache.getNickname()));
        return userEarningsListVO;
    }

    @Override
    public Integer getType() {
        return EarningsCashShowTypeEnum.NAME_COMMISSION.getType();
    }
}
