/*
 * Exposes hobby operations under the api/user/hobby path, each delegating directly to
 * UserHobbyService and wrapping the result in a Json success envelope via ResultUtil. The POST
 * save is the only endpoint carrying TouTiaoAuth; both list endpoints are read-only lookups.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.service.UserHobbyService;
import com.zennerix.localnews.user.vo.Hobby;
import com.zennerix.localnews.user.vo.UserHobby;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "9-04 用户爱好接口", description = "对用户兴趣爱好的操作")
@RequestMapping("api/user/hobby")
@RestController
public class HobbyController {

    @Autowired
    UserHobbyService userHobbyService;

    @ApiOperation(value = "9-04-01 修改或添加用户兴趣", notes = "修改用户兴趣", httpMethod = "POST")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "hobbyNames", value = "兴趣名称", required = true),})
    @TouTiaoAuth
    @PostMapping
    public Json resort(Long userId, String[] hobbyNames) {
        // userId and hobbyNames carry no RequestParam, so Spring binds them from request
        // parameters by name without requiring them; a missing one arrives as null. hobbyNames
        // accepts repeated parameters or a comma-separated value, so "a,b" becomes two names.
        userHobbyService.saveUserHooby(userId, hobbyNames);
        // The response reports success whenever the service call returns without throwing.
        return ResultUtil.genSuccessResult();
    }

    @ApiOperation(value = "9-04-02 所有兴趣爱好", notes = "列举所有兴趣爱好", httpMethod = "GET")
    @GetMapping("/list/all")
    public Json<List<Hobby>> listHobby() {
        // The whole hobby list is returned without filtering or paging.
        return ResultUtil.genSuccessResult(userHobbyService.listHobby());
    }

    @ApiOperation(value = "9-04-03 用户兴趣爱好", notes = "列举用户兴趣爱好", httpMethod = "GET")
    @GetMapping("/list")
    @ApiImplicitParams(@ApiImplicitParam(name = "userId", value = "用户id", required = true))
    public Json<List<UserHobby>> listUserHobby(@RequestParam Long userId) {
        // Unlike the POST, userId here is required by RequestParam, so a request without it is
        // rejected before this method runs.
        return ResultUtil.genSuccessResult(userHobbyService.listUserHobby(userId));
    }
}
