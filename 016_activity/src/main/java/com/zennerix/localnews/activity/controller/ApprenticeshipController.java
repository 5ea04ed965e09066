/*
 * Spring REST controller under api/apprenticeship for the mentor and apprentice feature. Its four
 * POST handlers hold no logic: each takes the userId request parameter and hands it, with at most
 * one extra value, to InviteRelationService. The service's Json result is returned unchanged.
 */
package com.zennerix.localnews.activity.controller;

import com.zennerix.localnews.activity.service.InviteRelationService;
import com.zennerix.localnews.user.vo.ApprenticeInfoVo;
import com.zennerix.localnews.user.vo.ShareMessageVo;
import com.zennerix.localnews.common.annotation.TouTiaoAuth;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.account.UserRewardStatService;
import com.zennerix.newidea.component.util.WebUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-03 师徒相关", description = "师徒相关操作")
@RestController
@RequestMapping("api/apprenticeship")
public class ApprenticeshipController {

    @Resource
    private UserRewardStatService userRewardStatService;

    @Resource
    private  InviteRelationService inviteRelationService;


    @ApiOperation(value = "2-03-5 一键唤醒", notes = "")
    @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    @PostMapping("awakeAll")
    @TouTiaoAuth
    public Json awakeAll(@RequestParam(name = "userId") Long userId, HttpServletRequest request) {
        // The client IP is read from the servlet request via WebUtils.getIpAddr and passed along
        // with userId, so the service receives the caller's address as well as the user.
        return inviteRelationService.awakeAllPrentices(userId, WebUtils.getIpAddr(request));
    }

    @ApiOperation(value = "2-03-7 获取邀请收徒信息", notes = "")
    @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    @PostMapping("getShareApprenticeMessage")
    @TouTiaoAuth
    public Json<ShareMessageVo> getShareApprenticeMessage(@RequestParam(value = "userId") Long userId) {
        // Both share endpoints call the same service method and differ only in this byte: 2 here,
        // 1 in getShareAwakenMessage below.
        return inviteRelationService.getShareMessage(userId,(byte)2);
    }

    @ApiOperation(value = "2-03-8 获取唤醒信息", notes = "")
    @ApiImplicitParam(name = "userId", value = "用户ID", required = true)
    @PostMapping("getShareAwakenMessage")
    @TouTiaoAuth
    public Json<ShareMessageVo> getShareAwakenMessage(@RequestParam(value = "userId") Long userId) {
        // Same call as getShareApprenticeMessage, but with type byte 1.
        return inviteRelationService.getShareMessage(userId,(byte)1);
    }

    @ApiOperation(value = "2-03-9 拜师界面信息", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "type", value = "type 1：站内扫-拜师 2：站外扫注册并拜师界面",allowableValues ="1,2" ,required = true),
    })
    @PostMapping("getApprenticeInfo")
    @ResponseBody
    public Json<ApprenticeInfoVo> getApprenticeInfo(@RequestParam(value = "userId")Long userId
                                             , @RequestParam(value = "type") Byte type){
        // The allowableValues setting of 1 or 2 only documents the parameter in Swagger and is not
        // checked here, so any Byte value reaches the service as sent.
        return inviteRelationService.getApprenticeInfo(userId, type);
    }

}
