/*
 * Display strategy for the NAME_PHONE_COMMISSION type: it builds a view object with the seller id,
 * name and phone of the user who generated the profit. Name and phone come first from values
 * stored on the earnings record, then from the cached user profile, then from fixed asterisk
 * placeholders. TB_COMMISSION records are fully masked unless that user's ORDER_PRIVACY marker bit
 * is set.
 */
package com.zennerix.localnews.user.earnings.strategy;

import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.enums.EarningsCashShowTypeEnum;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.enums.UserEarningsShowTypeEnum;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.model.vo.earnings.UserEarningsListVO;
import com.zennerix.localnews.user.vo.UserEarnings;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NamePhoneShowTypeStrategy extends EarningsShowTypeStrategy{

    @Autowired
    private UserService userService;

    @Override
    public UserEarningsListVO initUserEarningsVO(UserEarnings userEarnings) {
        UserEarningsListVO userEarningsListVO = UserEarningsListVO.builder().build();
        userEarningsListVO.setCashShowType(EarningsCashShowTypeEnum.NAME_PHONE_COMMISSION.getType());
        userEarningsListVO.setSellUserId(userEarnings.getCreateProfitUserId());
        UserInfoDTO userCache = userService.getUserCache(userEarnings.getCreateProfitUserId());
        String userNickname = "***";
        String userPhone = "***********";
        // Privacy is treated as on when no cached user is found.
        boolean privacyFlag = true;
        if(userCache!=null){
            // Privacy stays on when the judge marker is null or its ORDER_PRIVACY bit is clear;
            // only a set bit turns it off. For example, a user with that bit set shows real
            // details even on TB_COMMISSION records.
            privacyFlag = Objects.isNull(userCache.getJudgeMarker()) || (!BitOperatorUtil.getBitAsBoolean(userCache.getJudgeMarker(),LocalNewsUserJudgeMarkerEnum.ORDER_PRIVACY.getIndex()));
            userNickname = (userCache.getNickname()==null?userNickname:userCache.getNickname());
            userPhone = (userCache.getPhone()==null?userPhone:userCache.getPhone());
        }
        // Values saved on the record at insert time take precedence over the cached profile.
        String sellUserName = (userEarnings.getSellUserName()==null?userNickname:userEarnings.getSellUserName());
        String sellUserPhone = (userEarnings.getSellUserPhone()==null?userPhone:userEarnings.getSellUserPhone());
        // Only TB_COMMISSION records are masked by the privacy flag. Other types always show the
        // resolved name, and the phone passed through hideMobile.
        if(privacyFlag && Objects.equals(userEarnings.getType(), UserEarningsShowTypeEnum.TB_COMMISSION.getType())){
            userEarningsListVO.setSellUserName("***");
            userEarningsListVO.setSellUserPhone("***********");
        }else{
            userEarningsListVO.setSellUserName(sellUserName);
            userEarningsListVO.setSellUserPhone(StringUtils.hideMobile(sellUserPhone));
        }
        return userEarningsListVO;
    }

    @Override
    public Integer getType() {
        return EarningsCashShowTypeEnum.NAME_PHONE_COMMISSION.getType();
    }
}
