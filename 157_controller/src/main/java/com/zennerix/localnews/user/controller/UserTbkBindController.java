/*
 * Links a user id to an external member account and reports whether that link exists, by
 * delegating to UserTbkBindService. Both handlers sit under a {version}/user/tbk path and are
 * marked @ApiVersion(1). Each wraps the service's RelationInfoRspDTO in ResponseJson.ok, so
 * whatever the service returns, null included, is sent as a success.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.user.dto.RelationInfoRspDTO;
import com.zennerix.localnews.user.tbk.UserTbkBindService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 用户淘宝客绑定
 */
@Api(tags = "9-20 用户淘宝客绑定相关接口",description = "用户淘宝客绑定相关接口")
@RestController
@RequestMapping("{version}/user/tbk")
public class UserTbkBindController {
    private static final Logger log = LoggerFactory.getLogger(UserTbkBindController.class);

    @Autowired
    private UserTbkBindService userTbkBindService;


    /**
     * Binding uses the authorization code obtained after the user grants access, plus the userId
     * it should be tied to.
     */
    @ApiOperation(value = "9-20-1 [v1]绑定用户渠道ID ,会员ID",notes = "绑定用户渠道ID ,会员ID")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "code",value = "用户授权后的code",required = true),
            @ApiImplicitParam(name = "userId",value = "用户Id,等同于淘宝授权回调的state参数",required = true)
    })
    @GetMapping("relation/bind")
    @ApiVersion(1)
    public ResponseJson<RelationInfoRspDTO> relateUserInfo(@RequestParam("userId")Long userId , @RequestParam("code")String code){
        // The service does the exchange and linking with the code, and the returned DTO is passed
        // straight through.
        return ResponseJson.ok(userTbkBindService.relateUserInfo(userId, code));
    }


    @ApiOperation(value = "9-20-2 [v1]查看用户是否绑定会员信息接口",notes = "查看用户是否绑定会员信息接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户Id",required = true)
    })
    @ApiVersion(1)
    @GetMapping("relation/check")
    public ResponseJson<RelationInfoRspDTO> checkRelation(Long userId){
        // userId has no @RequestParam, so it binds from a same-named request parameter as an
        // optional value and may reach the service as null.
        return ResponseJson.ok(userTbkBindService.checkRelation(userId));
    }

}
