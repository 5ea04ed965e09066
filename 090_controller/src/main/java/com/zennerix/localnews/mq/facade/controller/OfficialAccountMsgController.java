/*
 * Accepts a JSON WechatMpPushMessage on POST /facade/officialAccount/push and returns the Message
 * that OfficialAccountPushService.push produces as the response body.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.param.WechatMpPushMessage;
import com.zennerix.localnews.msg.service.OfficialAccountPushService;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 公众号消息推送 Controller
 *
 */
@Api(tags = "5-100 公众号消息推送")
@RestController
@RequestMapping("/facade/officialAccount")
public class OfficialAccountMsgController {

    @Autowired
    private OfficialAccountPushService officialAccountPushService;

    @ApiOperation(value = "5-100-01 公众号消息推送",
            notes = "公众号消息推送",
            httpMethod = "POST",
            nickname="张三")
    @PostMapping("/push")
    public ResponseEntity<Message> sendSystemMessage(@RequestBody WechatMpPushMessage wechatMpPushMessage) {
        // ResponseEntity.ok fixes the status at 200 whenever push returns. Any failure the caller
        // must detect therefore has to be carried inside the Message or surface as an exception
        // from the service.
        return ResponseEntity.ok(officialAccountPushService.push(wechatMpPushMessage));
    }

}
