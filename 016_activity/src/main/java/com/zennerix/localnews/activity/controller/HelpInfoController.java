/*
 * Serves the charity help-activity endpoints under api/public/helpInfo. Each handler forwards its
 * request parameters to HelpInfoService and places the result in a success Json. Two handlers
 * first run a userId check through the validation chain inherited from BaseController. Handlers
 * that return a Message always place it inside a success Json, even when the Message itself
 * reports failure, so clients must inspect the Message to learn the outcome. No state is kept here
 * beyond the injected service.
 */
package com.zennerix.localnews.activity.controller;

import com.zennerix.localnews.activity.param.HelpInfoQueryParam;
import com.zennerix.localnews.activity.service.HelpInfoService;
import com.zennerix.localnews.activity.vo.HelpCertInfo;
import com.zennerix.localnews.activity.vo.HelpIndexPageInfo;
import com.zennerix.localnews.activity.vo.HelpRankInfo;
import com.zennerix.localnews.activity.vo.HelpWindowInfo;
import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.newidea.component.controller.BaseController;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-13 公益活动助力相关", description = "公益活动助力相关")
@RestController
@RequestMapping("api/public/helpInfo")
public class HelpInfoController extends BaseController {

    @Resource
    private HelpInfoService helpInfoService;

    /**
     * 判断是否活动区域
     */
    @ApiOperation("2-13-1 判断是否活动区域")
    @ApiImplicitParams(@ApiImplicitParam(name = "areaCode", value = "地区编码", required = true))
    @GetMapping("isActiveArea")
    public Json<Boolean> isActiveArea(@RequestParam("areaCode") String areaCode) {
        // The Boolean from the service is returned as-is inside a success Json.
        return ResultUtil.genSuccessResult(helpInfoService.isActiveArea(areaCode));
    }

    /**
     * 获取助力首页信息
     */
    @ApiOperation("2-13-2 获取助力首页信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "size", value = "获取轮播信息条数", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "pageType", value = "页面类型：1主页 2助力成功页", required = true)
    })
    @GetMapping("getIndexPageInfo")
    public Json<HelpIndexPageInfo> getIndexPageInfo(@RequestParam("size") Integer size,
                                                    @RequestParam("userId") Long userId,
                                                    @RequestParam("pageType") Integer pageType) throws BindException {
        // The chain inherited from BaseController checks userId before the service is reached;
        // valid() is why the method declares BindException, so a failed check ends the request
        // without calling getIndexPageInfo.
        this.direct()
                .prop("userId", userId)
                .notBlank("用户id不能为空")
                .valid();

        // size and pageType are not checked here, so whatever integers arrive (for example
        // pageType 3 or a size of 0) are passed to the service unchanged.
        return ResultUtil.genSuccessResult(helpInfoService.getIndexPageInfo(size, userId, pageType));
    }

    /**
     * 获取排行榜
     */
    @ApiOperation("2-13-3 获取排行榜")
    @GetMapping("getRankingList")
    public Json<PageWarper<HelpRankInfo>> getRankingList(HelpInfoQueryParam param) {
        // HelpInfoQueryParam has no annotation, so Spring binds its fields from query parameters
        // by name; paging and any filters are then handled by the service, which returns a
        // PageWarper.
        return ResultUtil.genSuccessResult(helpInfoService.getRankingList(param));
    }

    /**
     * 获取用户排名信息
     */
    @ApiOperation("2-13-4 获取用户排名信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    @GetMapping("getUserRank")
    public Json<HelpRankInfo> getUserRank(@RequestParam("userId") Long userId) {
        // Unlike getUserCert, no userId check runs here; the parameter goes straight to the
        // service.
        return ResultUtil.genSuccessResult(helpInfoService.getUserRank(userId));
    }

    /**
     * 助力
     */
    @ApiOperation("2-13-5 助力")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true),
            @ApiImplicitParam(name = "areaName", value = "地区名", required = false),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "type", value = "助力类型：1个人助力 2团队助力 3邀请助力", required = true),
            @ApiImplicitParam(name = "teamName", value = "团队名", required = false),
            @ApiImplicitParam(name = "inviteUserId", value = "邀请助力用户id", required = false)
    })
    @PostMapping("help")
    public Json<Message> help(@RequestParam("areaCode") String areaCode,
                              @RequestParam(value = "areaName", required = false) String areaName,
                              @RequestParam("userId") Long userId,
                              @RequestParam("type") Byte type,
                              @RequestParam(value = "teamName", required = false) String teamName,
                              @RequestParam(value = "inviteUserId", required = false) Long inviteUserId) {
        // The three optional parameters arrive as null when absent, and type is taken as a Byte
        // whose meaning (personal, team or invite help) is interpreted only by the service; the
        // returned Message is wrapped as a success whatever it says.
        return ResultUtil.genSuccessResult(helpInfoService.help(areaCode, areaName, userId, type, teamName, inviteUserId));
    }

    /**
     * 团队头像编辑
     */
    @ApiOperation("2-13-6 团队头像编辑")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "teamImg", value = "团队头像", required = true)
    })
    @PostMapping("updateTeamImg")
    public Json<Message> updateTeamImg(@RequestParam("userId") Long userId,
                                       @RequestParam("teamImg") String teamImg) {
        // The teamImg string is forwarded unchanged; the Message from the service carries the real
        // result.
        return ResultUtil.genSuccessResult(helpInfoService.updateTeamImg(userId, teamImg));
    }

    /**
     * 获取用户证书信息
     */
    @ApiOperation("2-13-7 获取用户证书信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "userId", value = "用户id", required = true))
    @GetMapping("getUserCert")
    public Json<HelpCertInfo> getUserCert(@RequestParam("userId") Long userId) throws BindException {
        // Same userId check as getIndexPageInfo, run before the certificate lookup so a failing
        // check never reaches the service.
        this.direct()
                .prop("userId", userId)
                .notBlank("用户id不能为空")
                .valid();

        return ResultUtil.genSuccessResult(helpInfoService.getUserCert(userId));
    }

    /**
     * 分享生成帖子
     */
    @ApiOperation("2-13-8 分享生成帖子")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true),
            @ApiImplicitParam(name = "base64Str", value = "base64编码", required = true)
    })
    @PostMapping("shareCreatePost")
    public Json<Message> shareCreatePost(@RequestParam("userId") Long userId,
                                         @RequestParam("areaCode") String areaCode,
                                         @RequestParam("base64Str") String base64Str) {

        // base64Str is passed through undecoded; decoding and creating the post happen in the
        // service, and its Message is returned inside a success Json.
        return ResultUtil.genSuccessResult(helpInfoService.shareCreatePost(userId, areaCode, base64Str));
    }

    /**
     * 获取弹窗信息
     */
    @ApiOperation("2-13-9 获取弹窗信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true),
            @ApiImplicitParam(name = "userId", value = "用户id", required = true)
    })
    @GetMapping("getHelpWindowInfo")
    public Json<HelpWindowInfo> getHelpWindowInfo(@RequestParam("areaCode") String areaCode,
                                                  @RequestParam("userId") Long userId) {
        // Both parameters are required and forwarded in the order areaCode, userId, matching the
        // service signature rather than the userId-first order used elsewhere.
        return ResultUtil.genSuccessResult(helpInfoService.getHelpWindowInfo(areaCode, userId));
    }

    /**
     * 创建助力用户邀请关系
     */
    @ApiOperation("2-13-10 创建助力用户邀请关系")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户id", required = true),
            @ApiImplicitParam(name = "inviteUserId", value = "邀请用户id", required = true)
    })
    @PostMapping("createHelpUserInvite")
    public Json<Message> createHelpUserInvite(@RequestParam("userId") Long userId,
                                              @RequestParam("inviteUserId") Long inviteUserId) {
        // Both ids are mandatory here, whereas help accepts inviteUserId as optional; the
        // service's Message is wrapped as a success regardless of its outcome.
        return ResultUtil.genSuccessResult(helpInfoService.createHelpUserInvite(userId, inviteUserId));
    }
}
