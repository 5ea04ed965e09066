/*
 * Wraps the injected UserFeignService so market code receives plain DTOs or fallback values rather
 * than ResponseEntity objects or exceptions. Each method makes one remote call and unwraps the
 * response body. Every method except getInviteInfo catches any exception, logs it with the lookup
 * key, and returns null, false, an empty list or a failed Message. The class holds only the client
 * and a logger, so its methods share no mutable state and need no call order.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.TalentBindDTO;
import com.zennerix.localnews.market.dto.TalentSuperiorInfoDTO;
import com.zennerix.localnews.market.dto.UserInfoDTO;
import com.zennerix.localnews.market.dto.UserInviteHistoryDTO;
import com.zennerix.localnews.market.dto.UserPhoneDTO;
import com.zennerix.localnews.market.dto.UserTbkInfo;
import com.zennerix.localnews.market.facade.UserFeignService;
import com.zennerix.localnews.market.param.IncreaseTalentDataParam;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.newidea.component.vo.Message;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

/**
 *  user服务
 */
@Service("marketUserIntegrationService")
public class UserIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserIntegrationService.class);

    @Resource
    private UserFeignService userFeignService;

    /**
     * 获取用户信息
     *
     * @param userId
     * @return
     */
    public UserInfoDTO selectUserFromCache(Long userId) {
        // Wrapping the call lets a timeout or remote error become a logged null instead of
        // reaching the caller.
        try {
            ResponseEntity<UserInfoDTO> userInfoDTOResponseEntity = userFeignService.selectUserFromCache(userId);
            // Reads as "response is null or has no body"; both cases give null, the same value
            // callers get on failure, so null cannot tell a missing user from a failed call.
            if (!Objects.nonNull(userInfoDTOResponseEntity) || !userInfoDTOResponseEntity.hasBody()) {
                return null;
            }
            return userInfoDTOResponseEntity.getBody();
        } catch (Exception e) {
            log.error("获取用户信息失败userId: {}", userId, e);
        }
        return null;
    }
    /**
     * 获取用户信息
     *
     * @param relationId
     * @return
     */
    public UserTbkInfo selectUserFromCacheByRelationId(String relationId) {
        try {
            ResponseEntity<UserTbkInfo> userTbkInfoResponseEntity = userFeignService.selectUserFromCacheByRelationId(relationId);
            // Only the wrapper is checked here, not hasBody, so a response without a body passes
            // its null body straight through.
            if (!Objects.nonNull(userTbkInfoResponseEntity)) {
                return null;
            }
            return userTbkInfoResponseEntity.getBody();
        } catch (Exception e) {
            log.error("获取用户信息失败relationId :{}", relationId, e);
        }
        return null;
    }
    /**
     * 获取用户信息
     *
     * @param userId
     * @return
     */
    public UserTbkInfo selectUserFromCacheByUserId(Long userId) {
        try {
            ResponseEntity<UserTbkInfo> userTbkInfoResponseEntity = userFeignService.selectUserFromCacheByUserId(userId);
            if (!Objects.nonNull(userTbkInfoResponseEntity)) {
                return null;
            }
            return userTbkInfoResponseEntity.getBody();
        } catch (Exception e) {
            log.error("获取用户信息失败 userId :{}", userId, e);
        }
        return null;
    }


    /**
     * 更新用户标志位
     *
     * @param userId
     * @param judgeMarker 对应的标志位枚举
     * @return
     */
    public Boolean updateUserJudgeMarker(Long userId, LocalNewsUserJudgeMarkerEnum judgeMarker, boolean add) {

        // The guard keeps the varargs array from being built when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("userId: {} 更新标志位judgeMarker: {} ", userId, judgeMarker);
        }

        try {
            // The add flag is passed through unchanged; the call presumably sets the marker when
            // true and clears it when false.
            ResponseEntity<Boolean> responseEntity = userFeignService.updateUserJudgeMarker(userId, judgeMarker, add);
            if (Objects.nonNull(responseEntity)) {
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("更新标志位失败 userId: {} judgeMarker: {}", userId, judgeMarker, e);
        }
        // Reached on an exception or a null response, so false covers both a refused update and a
        // failed call.
        return false;
    }

    /**
     * 根据用户脱敏手机号码，获取用户手机号码信息
     * @param sensitivePhone
     * @return
     */
    public List<UserPhoneDTO> getUserInfoBySensitivePhone(String sensitivePhone) {
        try {
            ResponseEntity<List<UserPhoneDTO>> userPhoneInfoResponseEntity = userFeignService.getUserInfoBySensitivePhone(sensitivePhone);
            // A non-null response returns its body unchanged, even a null one; only a null
            // response or an exception falls through to the empty list.
            if (Objects.nonNull(userPhoneInfoResponseEntity)) {
                return userPhoneInfoResponseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("根据用户脱敏手机号码，获取用户手机号码信息失败 sensitivePhone :{}", sensitivePhone, e);
        }
        return Collections.emptyList();
    }

    /**
     * 根据用户手机号码，获取用户id信息
     * @param phone
     * @return
     */
    public UserPhoneDTO getUserInfoByPhone(String phone) {
        try {
            ResponseEntity<UserPhoneDTO> userPhoneInfoResponseEntity = userFeignService.getUserInfoByPhone(phone);
            if (!Objects.nonNull(userPhoneInfoResponseEntity)) {
                return null;
            }
            return userPhoneInfoResponseEntity.getBody();
        } catch (Exception e) {
            log.error("根据用户手机号码，获取用户id信息失败 phone :{}", phone, e);
        }
        return null;
    }
    /**
     * There is no try block here, so an exception from the remote call reaches the caller instead
     * of being logged.
     */
    public UserInviteHistoryDTO getInviteInfo(Long userId) {
        ResponseEntity<UserInviteHistoryDTO> userPhoneInfoResponseEntity = userFeignService.getInviteInfo(userId);
        if (Objects.nonNull(userPhoneInfoResponseEntity)) {
            UserInviteHistoryDTO inviteHistoryDTO = userPhoneInfoResponseEntity.getBody();
            // 空记录原样返回，否则只返回状态为1的邀请记录
            if( null == inviteHistoryDTO  || Objects.equals(inviteHistoryDTO.getState(), (byte) 1)){
                return inviteHistoryDTO;
            }
        }
        // Reached when the response is null or the record has any state other than 1; for example,
        // a state of 0 returns null, just as a missing record does.
        return null;
    }

    /**
     * @param param  IncreaseTalentDataParam
     * @return Message
     */
    public Message increaseTalentData(IncreaseTalentDataParam param) {
        try {
            ResponseEntity<Message> messageResponseEntity = userFeignService.increaseTalentData(param);
            // Unlike the lookups above, both checks must pass, so a bodiless response gets the
            // fallback Message rather than null.
            if (Objects.nonNull(messageResponseEntity) && messageResponseEntity.hasBody()) {
                return messageResponseEntity.getBody();
            }
        } catch (Exception e) {
            // The param is serialised with fastjson so the whole request shows in the log line.
            log.error("增加达人贡献订单数量失败, param: {}", JSON.toJSONString(param), e);
        }
        // Fallback for a null response, a missing body or an exception.
        return Message.build(false);
    }

    /**
     * @param  userId 用户Id
     * @return TalentBindDTO
     */
    public TalentBindDTO getBindInfo(Long userId) {
        try {
            ResponseEntity<TalentBindDTO> bindInfo = userFeignService.getBindInfo(userId);
            // A missing wrapper or body gives null, as in selectUserFromCache.
            if (!Objects.nonNull(bindInfo) || !bindInfo.hasBody()) {
                return null;
            }
            return bindInfo.getBody();
        } catch (Exception e) {
            log.error("获取暂时绑定关系失败, userId: {}", userId, e);
        }
        return null;
    }


    /**
     * @param  userId 用户Id
     * @return TalentSuperiorInfoDTO
     */
    public TalentSuperiorInfoDTO getSuperiorInfo(Long userId) {
        try {
            ResponseEntity<TalentSuperiorInfoDTO> superiorInfo = userFeignService.getSuperiorInfo(userId);
            // The same null-or-no-body rule applies.
            if (!Objects.nonNull(superiorInfo) || !superiorInfo.hasBody()) {
                return null;
            }
            return superiorInfo.getBody();
        } catch (Exception e) {
            log.error("获取达人的上级和上上级达人信息失败, userId: {}", userId, e);
        }
        return null;
    }


    /**
     * 判断用户是否关注公众号信息
     * @param userId 用户Id
     * @return boolean
     */
    public boolean isFocusOfficialAccount(Long userId) {
        try {
            ResponseEntity<Boolean> superiorInfo = userFeignService.isFocusOfficialAccount(userId);
            if (!Objects.nonNull(superiorInfo) || !superiorInfo.hasBody()) {
                return false;
            }
            // Comparing against boxed true avoids unboxing a null body, and any body other than
            // Boolean.TRUE gives false.
            return Objects.equals(superiorInfo.getBody(), true);
        } catch (Exception e) {
            log.error("获取达人的上级和上上级达人信息失败, userId: {}", userId, e);
        }
        return false;
    }

    /**
     * 判断关注某人
     * @param formUserId
     * @param toUserId
     * @return
     */
    public Boolean isFollow(Long formUserId, Long toUserId) {
        // A null id on either side returns false without a remote call.
        if (Objects.isNull(formUserId) || Objects.isNull(toUserId)) {
            log.warn("参数错误，无法判断是否关注, formUserId: {} toUserId: {} ", formUserId, toUserId);
            return false;
        }
        try {
            ResponseEntity<Boolean> responseEntity = userFeignService.isFollow(formUserId, toUserId);
            if (Objects.nonNull(responseEntity) && responseEntity.hasBody()) {
                // Auto-unboxing is not involved; the Boolean body is returned as is once hasBody
                // has passed.
                return responseEntity.getBody();
            }
        } catch (Exception e) {
            log.error("请求用户服务失败, formUserId: {} toUserId: {} ", formUserId, toUserId, e);
        }
        return false;
    }
}
