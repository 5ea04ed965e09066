/*
 * Exposes invite-relation operations over HTTP under facade/activity/invite for internal callers;
 * each handler passes its request parameters straight to InviteRelationService and wraps the
 * result in a 200 response without further checks.
 */
package com.zennerix.localnews.activity.facade.controller;

import com.zennerix.localnews.activity.service.InviteRelationService;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.user.vo.ShareMessageVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 师徒关系的内部接口：用户模块的 InviteRelationFeignService 调用
 */
@Api(tags = "2-95 [内部接口]师徒相关接口")
@RestController
@RequestMapping("facade/activity/invite")
public class InviteRelationFacadeController {

    @Resource
    private InviteRelationService inviteRelationService;

    @ApiOperation("2-95-1 根据用户id获取分享信息")
    @GetMapping("shareMessage")
    public ResponseEntity<Json<ShareMessageVo>> getShareMessage(@RequestParam("userId") Long userId,
                                                                @RequestParam("shareType") Byte shareType) {
        // The service already returns a Json envelope, so the body is that envelope as it is.
        return ResponseEntity.ok(inviteRelationService.getShareMessage(userId, shareType));
    }

    @ApiOperation("2-95-2 新增师徒关系")
    @PostMapping("add")
    public ResponseEntity<Integer> addInviteRelation(@RequestParam("userId") Long userId, @RequestParam("masterId") Long masterId) {
        // The integer from the service is returned unchanged as the body; this controller does not
        // interpret it.
        return ResponseEntity.ok(inviteRelationService.addInviteRelation(userId, masterId));
    }

    @ApiOperation("2-95-3 更新用户是否已经被唤醒")
    @PostMapping("awakenState")
    public ResponseEntity<Integer> updateUserAwakenState(@RequestParam("userId") Long userId) {
        // Same pass-through as add: the service's integer becomes the body.
        return ResponseEntity.ok(inviteRelationService.updateUserAwakenState(userId));
    }
}
