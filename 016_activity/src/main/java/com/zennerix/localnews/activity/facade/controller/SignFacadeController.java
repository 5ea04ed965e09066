/*
 * Exposes internal sign-in endpoints under facade/activity/sign, each passing straight to
 * SignFacadeService with no logic of its own. The list endpoint wraps the service's SignWarper for
 * one user and channel in a 200 response. The other two endpoints are parameterless GETs that
 * return nothing and only start the service's ranking sync or reminder push.
 */
package com.zennerix.localnews.activity.facade.controller;

import com.zennerix.localnews.activity.dto.SignWarper;
import com.zennerix.localnews.activity.service.SignFacadeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-92 [内部接口]签到相关接口")
@RestController
@RequestMapping("facade/activity/sign")
public class SignFacadeController {

    private static final Logger log = LoggerFactory.getLogger(SignFacadeController.class);

    /**
     * Field injection, so the field stays null if the class is created outside Spring.
     */
    @Autowired
    private SignFacadeService signFacadeService;

    /**
     * This handler only reads sign records for the given user and platform, whatever its method
     * name says.
     */
    @ApiOperation(value = "2-92-1 获取用户签到信息",
            notes = "获取用户签到信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户id",required = true),
            @ApiImplicitParam(name = "platform",value = "渠道",required = true)
    })
    @GetMapping("/list")
    public ResponseEntity<SignWarper> saveVipViewRecord(@RequestParam("userId") Long userId,
    		@RequestParam("platform") int platform) {
        // Both parameters are required. If either is missing, or platform is not an integer,
        // Spring rejects the request before the service runs.
        return ResponseEntity.ok(signFacadeService.listSignRecord(userId, platform));
    }

    /**
     * Being void, a successful call answers with an empty body. Any exception from the sync passes
     * to Spring's error handling.
     */
    @ApiOperation(value = "2-92-2 同步签到排行榜", notes = "核对各地区签到排行榜人数并选择是否开通")
    @GetMapping("/dailySync")
    public void dailySync() {
        signFacadeService.syncSignRanking();
    }

    /**
     * Like dailySync, this triggers the push through a GET with no input and sends no body back.
     */
    @ApiOperation(value = "2-92-3 签到提醒", notes = "向昨日签到今日未签到的人发送消息推送")
    @GetMapping("/notification")
    public void notification() {
        signFacadeService.noticeUserSign();
    }



}
