/*
 * Adds one message to a user's message list. The JSON body becomes a PushMessage, the userId query
 * parameter names the owner, and UserMessageService stores it.
 */
package com.zennerix.localnews.msg.controller;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.service.UserMessageService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "5-90 用户消息列表", description = "获取用户的消息")
@RestController
@RequestMapping("/facade/msg")
public class MessageFacadeController {

    private final UserMessageService userMessageService;

    public MessageFacadeController(UserMessageService userMessageService) {
        this.userMessageService = userMessageService;
    }

    @ApiOperation("5-90-2 添加用户消息")
    @PostMapping("/add")
    public ResponseEntity<Boolean> addMsg(@RequestBody PushMessage pushMessage, @RequestParam("userId") Long userId) {
        // The reply is always true once the service returns; a failure inside the service surfaces
        // as an exception, never as false.
        userMessageService.addMessage(pushMessage, userId);
        return ResponseEntity.ok(true);
    }
}
