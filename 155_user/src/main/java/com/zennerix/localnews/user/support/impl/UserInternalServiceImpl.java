package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.UserInternalService;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.attribute.UserVisitService;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInternalService has no implementation in the code this build was made from. countRegUser counts the users
 * registered between two days, the head image and the personal center come from the cached user, its account and
 * visits; the location methods fail with UnsupportedOperationException naming themselves.
 */
@Service("userModuleUserInternalServiceImpl")
public class UserInternalServiceImpl implements UserInternalService {

    @Resource
    private UserMapper userMapper;

    @Resource
    private UserService userService;

    @Resource
    private UserAccountService userAccountService;

    @Resource
    private UserVisitService userVisitService;

    @Override
    public com.zennerix.localnews.user.dto.LocationDTO doPostingLocation(java.lang.String arg0, java.lang.Long arg1, com.zennerix.localnews.common.vo.BasicParam arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserInternalService.doPostingLocation is not implemented in this build");
    }

    @Override
    public void afterPostingLocation(com.zennerix.localnews.user.dto.LocationDTO arg0, java.lang.Long arg1, com.zennerix.localnews.common.vo.BasicParam arg2, java.lang.String arg3) {
        throw new UnsupportedOperationException("UserInternalService.afterPostingLocation is not implemented in this build");
    }

    @Override
    public java.lang.String getUserHeaderImg(java.lang.Long userId) {
        UserInfoDTO user = userService.getUserCache(userId);
        return user == null ? null : user.getHeadImg();
    }

    @Override
    public UserBaseInfoDTO getUserPersonalCenterInfo(java.lang.Long userId, int platform) {
        UserInfoDTO user = userService.getUserCache(userId);
        if (user == null) {
            return null;
        }
        UserBaseInfoDTO info = new UserBaseInfoDTO();
        info.setHeadImg(user.getHeadImg());
        info.setNickname(user.getNickname());
        info.setSex(user.getSex());
        info.setPersonalProfile(user.getPersonalProfile());
        info.setAttentionNum(user.getAttentionNum());
        info.setFanNum(user.getFanNum());
        info.setInviteNum(user.getInviteNum());
        info.setIsVip(user.getIsVip());
        info.setTalentLevel(user.getTalentLevel());
        info.setUserCashGoldDTO(userAccountService.getUserCashGold(userId));
        info.setAllInterviewNum(userVisitService.getInterviewNumByUserId(userId));
        info.setTodayInterviewNum(userVisitService.getTodayVisitorNum(userId));
        return info;
    }

    @Override
    public int countRegUser(String beginDay, String endDay) {
        // both days included
        Integer count = userMapper.countRegUser(beginDay, endDay);
        return count == null ? 0 : count;
    }

    @Override
    public java.lang.Boolean postUserPositionAndLoginInfo(com.zennerix.localnews.user.param.UserLocationParam arg0) {
        throw new UnsupportedOperationException("UserInternalService.postUserPositionAndLoginInfo is not implemented in this build");
    }
}
