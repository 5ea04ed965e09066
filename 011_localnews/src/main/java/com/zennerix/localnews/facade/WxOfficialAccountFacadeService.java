/*
 * Feign client that forwards a user's follow status for an official account to the localnews-user
 * service.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.WxOfficialAccountFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * openId, uid, appId and status are all sent as query parameters of a POST rather than as a body,
 * and the Boolean reply is the processing result.
 */
@FeignClient(value = "localnews-user", fallbackFactory = WxOfficialAccountFallbackFactory.class, primary = false)
public interface WxOfficialAccountFacadeService {

    /**
     * 同步用户对公众号的关注状态
     *
     * @param openId   openId
     * @param uid      uid
     * @param appId    appId
     * @param status   status
     * @return 处理结果
     */
    @PostMapping("facade/user/focusOnOfficialAccount")
    ResponseEntity<Boolean> focusOnOfficialAccount(@RequestParam("openId") String openId, @RequestParam("uid") String uid, @RequestParam("appId") String appId, @RequestParam("status") Integer status);
}
