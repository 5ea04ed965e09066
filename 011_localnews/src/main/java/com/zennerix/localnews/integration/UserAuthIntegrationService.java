/*
 * Answers user authorization questions from two sources. A Feign client looks up auth records by
 * open id, union id or user id, and a user-auth facade obtained from
 * InnerServiceIntegrationService supplies a combined permission bit mask. hasPostAuth and
 * hasCommentAuth each test one forbid bit in that mask and return a failed Message with
 * user-facing text when it is set. The lookups return response bodies unchanged and let client
 * exceptions through.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.auth.enums.AuthCodeEnum;
import com.zennerix.egg.user.facade.dto.UserAuthCodeDTO;
import com.zennerix.egg.user.facade.service.UserAuthFacadeService;
import com.zennerix.newidea.component.bo.Message;
import com.zennerix.newidea.component.tools.BitOperatorUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.zennerix.localnews.facade.UserAuthFeignService;
import com.zennerix.localnews.vo.UserAuth;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserAuthIntegrationService
 **/
@Service
public class UserAuthIntegrationService {

    @Autowired
    private UserAuthFeignService userAuthFeignService;

    public UserAuth selectUserAuthByOpenId(String openId) {
        return userAuthFeignService.selectUserAuthByOpenId(openId).getBody();
    }

    public UserAuth selectUserAuthByUnionId(String unionId) {
        return userAuthFeignService.selectUserAuthByUnionId(unionId).getBody();
    }

    /**
     * Maps to the client's selectUserAuthByAppOpenId, passing userId and type unchanged.
     */
    public UserAuth selectUserAuthByUserId(Long userId, Byte type) {
        return userAuthFeignService.selectUserAuthByAppOpenId(userId, type).getBody();
    }

    /**
     * Maps to the client's selectUserAuthByUserId, which takes no type, unlike the method above.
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

    // Members below come from the other service version (008), so one class serves the callers of
    // both.

    private static final Logger log = LoggerFactory.getLogger(UserAuthIntegrationService.class);

    private UserAuthFacadeService userAuthFacadeService;

    public UserAuthIntegrationService(InnerServiceIntegrationService innerServiceIntegrationService) {
        this.userAuthFacadeService = innerServiceIntegrationService.getUserAuthFacadeService();
    }

    /**
     * 查询用户是否有发帖权限
     */
    public Message hasPostAuth(Long userId) {
        // Permission is granted by default: a null auth record or a null combined code falls
        // through to a success Message, and only a set FORBID_POST bit denies.
        UserAuthCodeDTO userAuth = userAuthFacadeService.getUserAuth(userId);
        if (null != userAuth && userAuth.getCombineAuthCode() != null) {
            // hasBit tests the bit at the enum's index within the combined code; a denial is
            // logged at info level with the whole auth DTO.
            if (BitOperatorUtil.hasBit((userAuth.getCombineAuthCode()), AuthCodeEnum.FORBID_POST.index)) {
                log.info("{}尝试发帖，因无权被拒绝", userAuth);
                return Message.build(false, "您已被禁止发帖，详情请咨询客服人员");
            }
            return Message.build();
        }
        return Message.build();
    }

    /**
     * 查询用户是否有评论权限
     */
    public Message hasCommentAuth(Long userId) {
        // Applies the same default-allow logic as hasPostAuth but checks the FORBID_COMMENT bit;
        // each call fetches the auth record again, with no caching between the two checks.
        UserAuthCodeDTO userAuth = userAuthFacadeService.getUserAuth(userId);
        if (null != userAuth && userAuth.getCombineAuthCode() != null) {
            if (BitOperatorUtil.hasBit((userAuth.getCombineAuthCode()), AuthCodeEnum.FORBID_COMMENT.index)) {
                log.info("{}尝试评论，因无权被拒绝", userAuth);
                return Message.build(false, "您已被禁止评论，详情请咨询客服人员");
            }
            return Message.build();
        }
        return Message.build();
    }
}
