/*
 * Declares the user operations: loading and caching user info, checking users by phone or union
 * id, refreshing tokens, creating and updating temporary users, risk checks and batch lookups.
 * Results come back in three shapes: a plain UserInfoDTO, a Json wrapper or a Message. Callers
 * must therefore unwrap each one differently.
 */
package com.zennerix.localnews.user.service;

import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.BaseUserInfo;
import com.zennerix.localnews.user.dto.LocationUserInfoDTO;
import com.zennerix.localnews.user.dto.UserInfoDTO;
import com.zennerix.localnews.user.param.TempUserParam;
import com.zennerix.localnews.user.vo.User;
import com.zennerix.newidea.component.vo.Message;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户信息与用户缓存相关操作
 */
public interface UserService {

    UserInfoDTO getUserFromRedisDB(Long userId);

    UserInfoDTO loadUserToRedis(Long userId);

    UserInfoDTO putUserToRedis(User user);

    /**
     * The result is a primitive boolean, so unlike the Boolean checks below it can never be null.
     */
    boolean checkUserExistByPhone(String phone, Integer flag);

    UserInfoDTO convertUserToDTO(User user);

    Json<UserInfoDTO> refreshToken(Long userId, String refreshToken);

    void checkCompleteInfo(User user);

    Message getWxUserInfo(TempUserParam tempUserParam, HttpServletRequest request);

    LocationUserInfoDTO getLocationUserInfo(Long userId);

    User selectByPrimaryKey(Long userId);

    /**
     * These checks return a boxed Boolean, which an implementation can leave null; unboxing it
     * straight into an if statement would then throw.
     */
    Boolean checkUnionIdIsUser(String unionId);

    Boolean isRiskUser(Long userId);

    Long addWSTAppletUser();

    Boolean isTempUser(Long userId);

    Boolean isNormalUser(Long userId);

    Message createTempUser(TempUserParam userParam);

    Message updateTempUser(TempUserParam userParam);

    BaseUserInfo getNickNameAndHeadImg(Long userId);

    /**
     * Takes any Collection of ids, so duplicates in a List are passed through as they are.
     */
    List<UserInfoDTO> getBatchUserInfo(Collection<Long> userIds);

    void isRisk(Long userId, String phone, BasicParam basicParam, String deviceToken, String ip);

    String getGeneration(LocalDate birthday);
}
