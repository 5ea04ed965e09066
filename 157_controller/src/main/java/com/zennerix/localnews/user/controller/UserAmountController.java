/*
 * Serves a user's account balance and gold-coin statistics. Each endpoint is a POST that takes a
 * required userId and queries UserAmountService or UserRewardStatService. The class-level mapping
 * has no path, so each handler gives its full route, and these span api/amount and api/index. The
 * balance is wrapped in a success Json here, whereas the gold endpoints return the Json built by
 * UserRewardStatService as it is.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.UserAmountService;
import com.zennerix.localnews.user.account.UserRewardStatService;
import com.zennerix.localnews.user.vo.GoldInfoModel;
import com.zennerix.localnews.user.vo.MyGold;
import com.zennerix.localnews.user.vo.UserAmount;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户账户接口
 */
@Api(tags = "9-03 用户账户相关API", description = "用户账户金额信息、收入排行等")
@RestController
@RequestMapping
public class UserAmountController {

    @Resource
    private UserAmountService userAmountService;
    @Resource
    private UserRewardStatService userRewardStatService;

    /**
     * 用户账户信息
     *
     * @param userId the user id
     * @return the json
     */
    @ApiOperation("9-03-2 用户账户信息")
    @ApiImplicitParam(name = "userId", value = "用户ID")
    @RequestMapping(value = "api/amount/amountInfo", method = RequestMethod.POST)
    public Json<UserAmount> amountInfo(@RequestParam("userId") Long userId) {
        // The result of findAmountByUserId is wrapped as a success whatever its value.
        return ResultUtil.genSuccessResult(userAmountService.findAmountByUserId(userId));
    }


    @ApiOperation(value = "9-03-3 我的金币界面", httpMethod = "POST", notes = "客户端请求获取的数据需要进行筛选---金币大于0为收入，小于0为支出")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    )
    @PostMapping("api/index/myGold")
    public Json<GoldInfoModel> myGold(@RequestParam(name = "userId")Long userId) {
        // Rows come back unfiltered; according to the API notes, the client splits them itself,
        // treating positive gold as income and negative gold as expense.
        return userRewardStatService.myGoldStat(userId);
    }

    @Deprecated
    @ApiOperation(value = "9-03-4 我的昨日金币收益详情", httpMethod = "POST", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    })
    @RequestMapping(value = "api/index/goldDetail", method = RequestMethod.POST)
    public Json<MyGold> goldDetail(@RequestParam(name = "userId") Long userId) {
        // This endpoint is still mapped and served at api/index/goldDetail even though it is
        // marked deprecated.
        return userRewardStatService.myGoldDetail(userId);
    }
}
