/*
 * Serves user data to other modules. Posting a location resolves a geocode through the location
 * integration service. When a known user's area changes, the user row is updated, the cached user
 * is dropped, a history line is written and a LocationActionEvent is posted on the user action
 * bus. The head image and personal center read the cached user, and the personal center also adds
 * cash and gold from the account service and the visit counts.
 */
package com.zennerix.localnews.user.support.impl;

import com.zennerix.localnews.user.support.UserInternalService;

import com.zennerix.localnews.user.account.UserAccountService;
import com.zennerix.localnews.user.attribute.UserVisitService;
import com.zennerix.localnews.user.domain.UserMapper;
import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.login.UserService;
import com.zennerix.localnews.user.param.UserLocationParam;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.domain.UserLocationHistoryMapper;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.event.LocationActionEvent;
import com.zennerix.localnews.user.integration.LocationIntegrationService;
import com.zennerix.localnews.user.vo.User;

import com.google.common.eventbus.EventBus;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * UserInternalService has no implementation in the code this build was made from. countRegUser counts the users
 * registered between two days, the head image and the personal center come from the cached user, its account and
 * visits; a user switching to a known area gets it stored, a location history line and a location event (the ranks
 * follow it). postUserPositionAndLoginInfo fails with UnsupportedOperationException naming itself.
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

    @Resource
    private LocationIntegrationService locationIntegrationService;

    @Resource
    private UserLocationHistoryMapper userLocationHistoryMapper;

    @Resource
    private EventBus userActionEventBus;

    /**
     * The area of the code; for a signed-in user it becomes the user's area.
     */
    @Override
    public LocationDTO doPostingLocation(String code, Long userId, BasicParam basicParam, String ip) {
        LocationDTO location = locationIntegrationService.getLocationByGeocode(code);
        // An unknown code gives null and changes nothing. A null userId only gets the resolved
        // area back.
        if (location != null && userId != null) {
            afterPostingLocation(location, userId, basicParam, ip);
        }
        return location;
    }

    @Override
    public void afterPostingLocation(LocationDTO location, Long userId, BasicParam basicParam, String ip) {
        // Reads the stored row, not the cache, so the comparison uses the area code in the
        // database.
        User old = userMapper.selectByPrimaryKey(userId);
        // With no row, or the same code already stored, nothing is written, logged or posted, so
        // posting the same area twice records only once. The location and its code must be
        // non-null, or this line throws a NullPointerException.
        if (old == null || location.getCode().equals(old.getLocationCode())) {
            return;
        }
        // A fresh User with only id, code and name set, so the selective update writes only these
        // columns.
        User user = new User();
        user.setId(userId);
        user.setLocationCode(location.getCode());
        user.setLocationName(location.getName());
        userMapper.updateByPrimaryKeySelective(user);
        // Dropping the cache after the update makes the next getUserCache read the new area.
        userService.removeUserCache(userId);
        userLocationHistoryMapper.insert(userId, location.getCode());
        // The old code comes from the row read before the update. For example, a move from code A
        // to code B posts locationCode B and oldLocationCode A.
        LocationActionEvent event = LocationActionEvent.of().setLocationCode(location.getCode())
                .setLocationName(location.getName()).setOldLocationCode(old.getLocationCode());
        event.setUserId(userId);
        // The event is posted last, after the row, the cache and the history are handled.
        userActionEventBus.post(event);
    }

    @Override
    public String getUserHeaderImg(Long userId) {
        UserInfoDTO user = userService.getUserCache(userId);
        // Returns null when the cache has no such user.
        return user == null ? null : user.getHeadImg();
    }

    @Override
    public UserBaseInfoDTO getUserPersonalCenterInfo(Long userId, int platform) {
        // Returns null for a user missing from the cache. Otherwise the profile fields are copied
        // one by one, and three more calls fetch the account and visit numbers.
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
        // Unlike the home page, a null today count is passed on as null here.
        info.setTodayInterviewNum(userVisitService.getTodayVisitorNum(userId));
        return info;
    }

    @Override
    public int countRegUser(String beginDay, String endDay) {
        // both days included
        Integer count = userMapper.countRegUser(beginDay, endDay);
        // A null count from the mapper becomes 0.
        return count == null ? 0 : count;
    }

    @Override
    public Boolean postUserPositionAndLoginInfo(UserLocationParam param) {
        throw new UnsupportedOperationException("UserInternalService.postUserPositionAndLoginInfo is not implemented in this build");
    }
}
