/*
 * Declares an OpenFeign client that fetches a user's invitation history record from the
 * localnews-user service by user ID. UserInviteFallbackFactory supplies the substitute
 * implementation on failure when fallbacks are enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.dto.UserInviteHistoryBean;
import com.zennerix.localnews.merchant.facade.fallback.UserInviteFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 邀请
 */
@FeignClient(value="localnews-user", fallbackFactory= UserInviteFallbackFactory.class, primary = false)
public interface UserInviteFeginService {

    @GetMapping("/facade/user/invite/info")
    ResponseEntity<UserInviteHistoryBean> selectByUserId(@RequestParam("userId") Long userId);

}
