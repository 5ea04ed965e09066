/*
 * Exposes three POST endpoints that hand the request straight to DingtalkPushService. Two take the
 * raw body text as the message and the third takes a JSON-bound DingtalkMessage. Nothing is
 * returned, so callers see only the HTTP status.
 */
package com.zennerix.localnews.msg.controller;

import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.dingtalk.DingtalkPushService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "5-92 [内部]钉钉消息推送")
@RestController
public class DingtalkFacadeController {

    private final DingtalkPushService dingtalkPushService;

    public DingtalkFacadeController(DingtalkPushService dingtalkPushService) {
        this.dingtalkPushService = dingtalkPushService;
    }

    @ApiOperation("5-92-1 推送钉钉消息")
    @PostMapping("/dingtalk/news")
    public void pushNews(@RequestBody String content) {
        dingtalkPushService.pushNews(content);
    }

    @ApiOperation("5-92-2 推送钉钉消息到即时通讯监控群")
    @PostMapping("/facade/message/dingtalk/im")
    public void pushIM(@RequestBody String content) {
        dingtalkPushService.pushIM(content);
    }

    @ApiOperation("5-92-3 通用钉钉消息推送")
    @PostMapping("/facade/message/dingtalk")
    public void pushDingtalk(@RequestBody DingtalkMessage dingtalkMessage) {
        dingtalkPushService.push(dingtalkMessage);
    }
}
