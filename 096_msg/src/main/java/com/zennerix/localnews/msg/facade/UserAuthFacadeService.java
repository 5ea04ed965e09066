package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.msg.facade.fallback.UserAuthFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户API
 *
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserAuthFallbackFactory.class, primary = false)
public interface UserAuthFacadeService {

    /**
     * 获取用户关注的openId
     * @param userId 用户Id
     * @param appId openId所属公众号appId
     * @return openId
     */
    @GetMapping("/facade/user/auth/getFocusOfficialAccountOpenId")
    ResponseEntity<String> getFocusOfficialAccountOpenId(@RequestParam("userId") Long userId
            , @RequestParam("appId") String appId);


}
