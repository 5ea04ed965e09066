package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.UserAuthFeignService;
import com.zennerix.localnews.vo.UserAuth;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserAuthIntegrationService
 **/
@Service
public class UserAuthIntegrationService {

    /**
     * Lookups return the remote body directly and may return null; exceptions propagate.
     */
    @Autowired
    private UserAuthFeignService userAuthFeignService;

    public UserAuth selectUserAuthByOpenId(String openId) {
        return userAuthFeignService.selectUserAuthByOpenId(openId).getBody();
    }

    public UserAuth selectUserAuthByUnionId(String unionId) {
        return userAuthFeignService.selectUserAuthByUnionId(unionId).getBody();
    }

    /**
     * The name says UserId but this delegates to selectUserAuthByAppOpenId.
     */
    public UserAuth selectUserAuthByUserId(Long userId, Byte type) {
        return userAuthFeignService.selectUserAuthByAppOpenId(userId, type).getBody();
    }

    /**
     * The name says Wechat but this delegates to the plain selectUserAuthByUserId.
     */
    public UserAuth selectWechatUserAuthByUserId(Long userId) {
        return userAuthFeignService.selectUserAuthByUserId(userId).getBody();
    }

    /**
     * 查询用户
     *
     * @param userId
     * @param type
     * @return
     */
    public UserAuth selectAppletUserAuthByUserId(Long userId, Byte type) {
        return userAuthFeignService.selectAppletUserAuthByUserId(userId, type).getBody();
    }

    public UserAuth selectAppletUserAuthByOpenId(String openId, Byte type) {
        return userAuthFeignService.selectAppletUserAuthByOpenId(openId, type).getBody();
    }
}
