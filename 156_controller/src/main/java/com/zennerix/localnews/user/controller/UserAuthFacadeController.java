/*
 * Looks up user auth records through UserAuthService.selectByUserAuth, which is called in two
 * shapes: (type, identifier string) for openId or unionId lookups, and (userId, type) for lookups
 * by user. Several endpoints fix the type byte in code instead of reading it from the request, so
 * one service method serves the different lookups. Two more endpoints ask the service whether a
 * user follows the official account, and which openId they follow it with for a given appId. Every
 * result is wrapped in 200 OK with no exception handling, so a null result becomes a 200 with an
 * empty body.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.login.UserAuthService;
import com.zennerix.localnews.user.vo.UserAuth;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户auth信息操作接口
 *
 */

@Api(tags = "9-92 [内部接口]用户auth信息相关接口")
@RequestMapping("facade/user/auth")
@RestController
public class UserAuthFacadeController {
    private static final Logger log = LoggerFactory.getLogger(UserAuthFacadeController.class);
    @Resource
    private UserAuthService userAuthService;



    @ApiOperation(value = "9-92-01 获取微信用户信息", notes = "获取微信用户信息(只可用于微信公众号的openId获取是否存在对应信息)")
    @ApiImplicitParam(name = "openId", value = "微信用户的openId")
    @GetMapping("/info")
    public ResponseEntity<UserAuth> selectByUserAuth(@RequestParam("openId") String openId) {
        // Type is fixed to 5, the same value used by the userId lookup at /info/wechat/openId, so
        // these two endpoints query the same kind of record from opposite directions.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(Byte.valueOf((byte) 5), openId));
    }

    @ApiOperation(value = "9-92-02 根据unionId获取微信用户信息",notes = "获取微信用户信息(适用于微信开放平台根据unionId获取信息)")
    @ApiImplicitParam(name = "unionId", value = "微信用户的unionId")
    @GetMapping("/info/unionId")
    public ResponseEntity<UserAuth> selectUserAuthByUnionId(@RequestParam("unionId") String unionId) {
        // Uses the same (type, string) call as the openId lookup; only the fixed type 3 differs,
        // and the unionId is passed as the identifier.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(Byte.valueOf((byte) 3), unionId));
    }

    @ApiOperation(value = "9-92-03 根据userId获取微信用户信息",notes = "获取微信用户信息(根据APP用户获取对应APP内的openId)")
    @ApiImplicitParam(name = "userId", value = "userId")
    @GetMapping("/info/openId")
    public ResponseEntity<UserAuth> selectUserAuthByOpenId(@RequestParam("userId") Long userId, @RequestParam(value = "type", required = false) Byte type) {
        // When type is omitted it defaults to 6. For example, ?userId=7 queries (7, 6), while
        // ?userId=7&type=5 queries (7, 5), which is the same as /info/wechat/openId.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(userId, Byte.valueOf(type == null ? (byte) 6 : type.byteValue())));
    }

    @ApiOperation("9-92-04 根据userId获取微信小程序用户信息")
    @ApiImplicitParam(name = "userId", value = "userId")
    @GetMapping("/info/selectAppletUserAuthByUserId")
    public ResponseEntity<UserAuth> selectAppletUserAuthByUserId(@RequestParam("userId") Long userId, @RequestParam("type") Byte type) {
        // Unlike /info/openId, type is required here and has no default, so a request without it
        // is rejected by Spring.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(userId, type));
    }

    @ApiOperation("9-92-05 根据openId获取微信小程序用户信息")
    @ApiImplicitParam(name = "openId", value = "openId")
    @GetMapping("/info/selectAppletUserAuthByOpenId")
    public ResponseEntity<UserAuth> selectAppletUserAuthByOpenId(@RequestParam("openId") String openId, @RequestParam("type") Byte type) {
        // Same argument order as the fixed openId lookup, but the type comes from the caller.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(type, openId));
    }

    @ApiOperation(value = "9-92-06 根据userId获取微信公众号用户信息",notes = "获取微信用户信息")
    @ApiImplicitParam(name = "userId", value = "userId")
    @GetMapping("/info/wechat/openId")
    public ResponseEntity<UserAuth> selectUserAuthByUserId(@RequestParam("userId") Long userId) {
        // Type is fixed to 5 to match the openId lookup at /info.
        return ResponseEntity.ok(userAuthService.selectByUserAuth(userId, Byte.valueOf((byte) 5)));
    }

    @ApiOperation(value = "9-92-07 根据userId获取是否关注微信公众号",notes = "根据userId获取是否关注微信公众号",nickname = "张三")
    @ApiImplicitParam(name = "userId", value = "userId")
    @GetMapping("/isFocusOfficialAccount")
    public ResponseEntity<Boolean> isFocusOfficialAccount(@RequestParam("userId") Long userId) {
        // The service's Boolean is returned as is; a user with no matching record gets whatever
        // the service decides, not an error from this layer.
        return ResponseEntity.ok(userAuthService.isFocusOfficialAccount(userId));
    }

    @ApiOperation(value = "9-92-07 根据userId获取微信公众号关注的openid",notes = "根据userId获取微信公众号关注的openid",nickname = "张三")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "userId"),
            @ApiImplicitParam(name = "appId", value = "appId"),
    })
    @GetMapping("/getFocusOfficialAccountOpenId")
    public ResponseEntity<String> getFocusOfficialAccountOpenId(@RequestParam("userId") Long userId, @RequestParam("appId") String appId) {
        // Both userId and appId are required, and the String returned by the service is passed
        // through unchanged.
        return ResponseEntity.ok(userAuthService.getFocusOfficialAccountOpenId(userId, appId));
    }

}
