/*
 * Wraps MerchantUserFeignService calls for the merchant module. Each ResponseEntity is unwrapped
 * through body(), which logs a warning and yields null when no response arrives. The Boolean
 * queries then turn null into false, and the virtual user list turns null into an empty list, so
 * callers cannot tell a remote no from no answer.
 */
package com.zennerix.localnews.merchant.integration;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.merchant.facade.MerchantUserFeignService;
import com.zennerix.localnews.param.UserFollowTypeParam;
import com.zennerix.localnews.user.enums.LocalNewsUserJudgeMarkerEnum;
import com.zennerix.localnews.user.model.dto.UserTalentInfoDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The merchant part's access to the user module (user info, virtual users, follow, vip, judge marker).
 */
@Service("merchantUserIntegrationService")
public class UserIntegrationService {

    private static final Logger log = LoggerFactory.getLogger(UserIntegrationService.class);

    private final MerchantUserFeignService merchantUserFeignService;

    public UserIntegrationService(MerchantUserFeignService merchantUserFeignService) {
        this.merchantUserFeignService = merchantUserFeignService;
    }

    public UserInfoDTO getUserFromRedisDB(Long userId) {
        // May return null, both when no response arrives and when the response carries no body.
        return body(merchantUserFeignService.getUserFromRedisDB(userId));
    }

    public List<UserInfoDTO> getVirtualUserList(Integer num) {
        List<UserInfoDTO> users = body(merchantUserFeignService.getVirtualUserList(num));
        // Null becomes Collections.emptyList(), which is immutable, so callers can loop without a
        // null check but must not add to the result.
        return users == null ? Collections.emptyList() : users;
    }

    /**
     * @return true when userId follows targetUserId
     */
    public boolean isFollow(Long userId, Long targetUserId) {
        // A null body, from no response or no body, reads as false, so an unreachable user service
        // looks like not following.
        return Boolean.TRUE.equals(body(merchantUserFeignService.isFollow(userId, targetUserId)));
    }

    /**
     * userId follows targetUserId.
     */
    public Boolean follow(Long userId, Long targetUserId) {
        UserFollowTypeParam param = new UserFollowTypeParam();
        param.setFromUserId(userId);
        param.setToUserId(targetUserId);
        // Returns only TRUE or FALSE, never null, despite the boxed return type.
        return Boolean.TRUE.equals(body(merchantUserFeignService.follow(param)));
    }

    public boolean isVip(Long userId) {
        return Boolean.TRUE.equals(body(merchantUserFeignService.checkUserIsVip(userId)));
    }

    public void updateUserJudgeMarker(Long userId, LocalNewsUserJudgeMarkerEnum marker, Boolean add) {
        // The remote reply is ignored, so the caller learns nothing about whether the marker
        // changed.
        merchantUserFeignService.updateUserJudgeMarker(userId, marker, add);
    }

    private <T> T body(ResponseEntity<T> response) {
        if (Objects.isNull(response)) {
            log.warn("用户服务无响应");
            return null;
        }
        return response.getBody();
    }

    public List<UserTalentInfoDTO> getUserTalentInfoList(String areaCode) {
        return merchantUserFeignService.getUserTalentInfoList(areaCode).getBody();
    }
}
