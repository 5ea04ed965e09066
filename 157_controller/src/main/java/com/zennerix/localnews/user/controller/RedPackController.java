/*
 * Lets a user claim a red packet for an area and asks whether red packets are enabled there for
 * this user and device, delegating both to RedPacketService. Platform and device details come from
 * BasicParam, which is bound from the same request as the required userId and the 12-digit
 * areaCode.
 */
package com.zennerix.localnews.user.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.BasicParam;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.attribute.RedPacketService;
import com.zennerix.localnews.user.dto.UserRedPacketDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户红包 controller
 **/
@Api(tags = "9-09 用户红包相关API", description = "领取红包相关操作")
@RestController
@RequestMapping("api/red/packet")
public class RedPackController {

    @Resource
    private RedPacketService redPacketService;

    @ApiOperation(value = "9-09-1 用户领取红包", notes = "用户领取红包")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码(12位地区编码)")
    })
    @PostMapping("")
    public Json<BigDecimal> userReceiveRedPacket(BasicParam basicParam,
                                                 @RequestParam("userId") Long userId,
                                                 @RequestParam("areaCode") String areaCode){
        // The service builds the whole Json, so it alone decides success or failure and the
        // claimed BigDecimal amount.
        return redPacketService.userReceiveRedPacket(userId, basicParam, areaCode);
    }

    @ApiOperation(value = "9-09-2 获取对应地区是否开启红包", notes = "判断用户是否满足领取新人红包条件")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id"),
            @ApiImplicitParam(name = "areaCode", value = "地区编码(12位地区编码)")
    })
    @GetMapping(value = "/enable")
    public Json<UserRedPacketDTO> enableRedPacket(BasicParam basicParam,
                                                 @RequestParam("userId") Long userId,
                                                 @RequestParam("areaCode") String areaCode){
        // Platform 1 always receives a failed result with an empty message and never reaches the
        // service; the login API docs list 1 as Android.
        if (1 == basicParam.getPlatform()){
            return ResultUtil.genFailedResult("");
        }
        // The service receives the device id from BasicParam in addition to userId and areaCode.
        return ResultUtil.genSuccessResult(redPacketService.enableRedPacket(basicParam.getDevcId(), userId, areaCode));
    }

}
