/*
 * Display strategy registered under OPENING_VIP_TYPE. It builds a view object for VIP-opening
 * earnings that carries the seller id, nickname and phone of the user who generated the profit,
 * taken from the user cache.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.EarningsCashShowTypeEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OpeningVipShowTypeStrategy extends EarningsShowTypeStrategy {

    @Autowired
    private UserService userService;

    @Override
    public UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings) {
        UserEarningsListVO userEarningsVO = UserEarningsListVO.builder().build();
        userEarningsVO.setSellUserId(userEarnings.getCreateProfitUserId());
        // The view object's cash show type is NAME_PHONE_COMMISSION, the same value
        // NamePhoneShowTypeStrategy sets, while strategy lookup uses OPENING_VIP_TYPE.
        userEarningsVO.setCashShowType(EarningsCashShowTypeEnum.NAME_PHONE_COMMISSION.getType());
        UserInfoDTO userCache = userService.getUserCache(userEarnings.getCreateProfitUserId());
        String sellUserName = "***";
        String sellUserPhone = "***********";
        // The name and phone stored on the earnings record and the privacy marker are not
        // consulted here. A missing cache entry or a null field falls back to the asterisk
        // placeholders, and the phone always passes through hideMobile.
        if(userCache!=null){
            sellUserName = (userCache.getNickname()==null?sellUserName:userCache.getNickname());
            sellUserPhone = (userCache.getPhone()==null?sellUserPhone:userCache.getPhone());
        }
        userEarningsVO.setSellUserName(sellUserName);
        userEarningsVO.setSellUserPhone(StringUtils.hideMobile(sellUserPhone));
        return userEarningsVO;
    }

    @Override
    public Integer getType() {
        return EarningsCashShowTypeEnum.OPENING_VIP_TYPE.getType();
    }
}
