/*
 * Reads UserAuth records from the localnews-user service by open id, union id or user id. No
 * fallback is declared, so failures reach callers as exceptions.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.vo.UserAuth;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Third-party sign-in records (user_auth) facade of the user service.
 */
@FeignClient(value = "localnews-user", contextId = "userAuthFeignService")
public interface UserAuthFeignService {

    /**
     * The open id is sent as a query parameter and must be present.
     */
    @GetMapping("facade/user/auth/info")
    ResponseEntity<UserAuth> selectUserAuthByOpenId(@RequestParam("openId") String openId);

    @GetMapping("facade/user/auth/info/unionId")
    ResponseEntity<UserAuth> selectUserAuthByUnionId(@RequestParam("unionId") String unionId);

    /**
     * The type is optional here and is left out of the request when null, while the two applet
     * lookups below require it.
     */
    @GetMapping("facade/user/auth/info/openId")
    ResponseEntity<UserAuth> selectUserAuthByAppOpenId(@RequestParam("userId") Long userId,
                                                       @RequestParam(value = "type", required = false) Byte type);

    @GetMapping("facade/user/auth/info/wechat/openId")
    ResponseEntity<UserAuth> selectUserAuthByUserId(@RequestParam("userId") Long userId);

    /**
     * Both the user id and the type are required query parameters.
     */
    @GetMapping("facade/user/auth/info/selectAppletUserAuthByUserId")
    ResponseEntity<UserAuth> selectAppletUserAuthByUserId(@RequestParam("userId") Long userId, @RequestParam("type") Byte type);

    @GetMapping("facade/user/auth/info/selectAppletUserAuthByOpenId")
    ResponseEntity<UserAuth> selectAppletUserAuthByOpenId(@RequestParam("openId") String openId, @RequestParam("type") Byte type);
}
