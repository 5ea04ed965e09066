/*
 * Marks a pushed message as read after the user opens it. The public POST endpoint passes the user
 * id and message id to the push-message relation service, which updates that pairing's checked
 * state, and then returns a generic success result.
 */
package com.zennerix.localnews.message.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.message.service.PushMessageRelationUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 推送消息后的相关回调操作
 */
@Api(tags = {"5-03 用户消息列表"}, description = "推送消息后的相关回调操作")
@RestController
@RequestMapping(value = "api/public/push/message")
public class PushMessageController {

    // This service owns the user-to-message relation records. The controller holds no state of its
    // own.
    @Autowired
    private PushMessageRelationUserService pushMessageRelationUserService;

    @ApiOperation(value = "5-03-1 更新用户查阅消息后的状态", notes = "")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户ID", required = true),
            @ApiImplicitParam(name = "messageId", value = "消息id", required = true)
    })
    @RequestMapping(value = "checked",method = RequestMethod.POST)
    public Json updateById(@RequestParam("userId") Long userId, @RequestParam("messageId") Long messageId){
        // No value from the update is inspected. Success is returned whenever this call completes
        // without throwing.
        pushMessageRelationUserService.updateMessageChecked(userId, messageId);
        return ResultUtil.genSuccessResult();
    }
}
