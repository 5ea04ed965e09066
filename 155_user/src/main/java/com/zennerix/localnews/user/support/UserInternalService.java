/*
 * Declares internal user operations: working out a posting location from a country, user, request
 * and device, plus a follow-up step on that location. It also covers reading the user's header
 * image, personal center info by sex, a registered-user count between two days, and saving
 * position and login info.
 */
package com.zennerix.localnews.user.support;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.user.dto.LocationDTO;
import com.zennerix.localnews.user.dto.UserBaseInfoDTO;
import com.zennerix.localnews.user.param.UserLocationParam;

public interface UserInternalService {

    /**
     * 处理发帖定位
     *
     * @param oriNation     国家
     * @param userId        发帖用户
     * @param basicParam
     * @param equipment     设备号
     * @return
     */
    LocationDTO doPostingLocation(String oriNation, Long userId, BasicParam basicParam, String equipment);


    void afterPostingLocation(LocationDTO locationDTO, Long userId, BasicParam basicParam, String equipment);


    String getUserHeaderImg(Long userId);

    UserBaseInfoDTO getUserPersonalCenterInfo(Long userId, int userSex);

    int countRegUser(String beginDay, String endDay);

    /**
     * 提交用户位置及用户登录信息
     * @param param
     * @return
     */
    Boolean postUserPositionAndLoginInfo(UserLocationParam param);
}
