/*
 * Exposes GET endpoints under api/user/withdraw that return withdrawal data wrapped in the shared
 * Json envelope built by ResultUtil. The list endpoint passes the caller's userId to the injected
 * UserWithdrawService and wraps whatever it returns, while the enable endpoint answers without
 * consulting the service.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.dto.WithdrawDTO;
import com.zennerix.localnews.user.account.UserWithdrawService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 用户提现相关API
 */
@Api(tags = "9-05 用户提现相关API", description = "提现配置信息和用户提现")
@RestController
@RequestMapping("api/user/withdraw")
public class UserWithdrawalController {

    /**
     * Only the constructor assigns this field, and every request shares the same instance.
     */
    private UserWithdrawService userWithdrawService;

    /**
     * Constructor injection means Spring must supply a UserWithdrawService bean before this
     * controller can be created.
     */
    @Autowired
    public UserWithdrawalController(UserWithdrawService userWithdrawService) {
        this.userWithdrawService = userWithdrawService;
    }

    @ApiOperation(value = "9-05-1 获取用户可提现的配置信息列表", notes = "提现配置信息列表")
    @ApiImplicitParams(value = @ApiImplicitParam(name = "userId", value = "用户id"))
    @GetMapping("/list")
    public Json<WithdrawDTO> getWithDrawList(@RequestParam(value = "userId") Long userId) {
        // Because @RequestParam marks userId as required, a request without it is rejected before
        // the service is called. The service result is reported as success without being checked.
        return ResultUtil.genSuccessResult(userWithdrawService.getWithDrawList(userId));
    }

    @ApiOperation(value = "9-05-3 是否可以提现", notes = " 是否可以提现")
    @ApiImplicitParams(value = @ApiImplicitParam(name = "userId", value = "用户id"))
    @GetMapping("enable")
    public Json<Boolean> userWithDraw() {
        // Returns ResultUtil's success message without reading any request input or calling the
        // service.
        return ResultUtil.genSuccessMsg();
    }
}
