/*
 * Keeps deprecated internal VIP endpoints under facade/activity/vip, hidden from Swagger. The
 * class has no injected dependencies, and none of its handlers reads or writes any data. The two
 * save endpoints accept their input and return an empty response. The invite-count endpoint
 * returns 0 for every user.
 */
package com.zennerix.localnews.activity.facade.controller;

import com.zennerix.localnews.activity.param.RecordWechatParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "2-91 [内部接口]vip相关接口",hidden = true)
@RestController
@RequestMapping("facade/activity/vip")
@Deprecated
public class VipFacadeController {

    private static final Logger log = LoggerFactory.getLogger(VipFacadeController.class);

    @ApiOperation(value = "2-91-1 更新vip邀请记录",
            notes = "用户登陆vip")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户id",required = true),
            @ApiImplicitParam(name = "unionId",value = "用户微信唯一id",required = true)
    })
    @PostMapping("/save")
    public void saveVipViewRecord(@RequestParam("userId") Long userId,@RequestParam("unionId") String unionId, @RequestParam("platform") Integer platform) {
    }

    /**
     * Answers 0 for any userId, so callers always see a zero invite count.
     */
    @ApiOperation(value = "2-91-2 获取vip访问记录",
            notes = "访问好友分享页面时")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId",value = "用户id",required = true)
    })
    @GetMapping("/invitenum")
    public ResponseEntity<Integer> countVipByUser(@RequestParam("userId") Long userId) {
        return ResponseEntity.ok(0);
    }

    /**
     * Overloads the save handler above. It is told apart by the path /save/view/record and by
     * taking the whole JSON body as RecordWechatParam. The parsed body is discarded.
     */
    @ApiOperation(value = "2-91-3 保存vip访问记录",
            notes = "访问好友分享页面时")
    @PostMapping("/save/view/record")
    public void saveVipViewRecord(@RequestBody RecordWechatParam recordWechatParam) {
    }

}
