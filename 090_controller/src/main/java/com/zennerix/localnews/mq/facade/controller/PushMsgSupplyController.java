/*
 * Maps client push endpoints with no class-level prefix, so every path resolves from the root.
 * Both /push and /facade/message/push read a PushMessage from JSON and call the same
 * PushMsgSupplyService.pushMsg. /push/interaction calls pushInteraction without any request data.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.param.PushMsgBuildParam;
import com.zennerix.localnews.msg.service.PushMsgSupplyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "5-99 客户端消息推送")
@RestController
public class PushMsgSupplyController {

    @Resource
    private PushMsgSupplyService pushMsgSupplyService;

    @ApiOperation(value = "5-99-1 [废弃]推送消息到客户端",
            notes = "路径不规范，不再推荐使用，使用5-99-5代替")
    @PostMapping("/push")
    @Deprecated
    public void pushMsg(@RequestBody PushMessage message) {
        // This is the same call as the 5-99-5 handler below. The two routes stay interchangeable
        // only while both forward the message unchanged.
        pushMsgSupplyService.pushMsg(message);
    }

    @ApiOperation(value = "5-99-2 [废弃]推送互动消息")
    @PostMapping("/push/interaction")
    @Deprecated
    public void pushInteractionMessage() {
        // pushInteraction receives no arguments, so everything it works on comes from the service
        // side.
        pushMsgSupplyService.pushInteraction();
    }

    @ApiOperation(value = "5-99-3 [废弃]定时推送消息",
            notes = "原本在运营后台服务中调用，现迁移到消息服务内部提供服务")
    @PostMapping("/push/timingPush")
    @Deprecated
    public void timingPush(@RequestBody PushMsgBuildParam param) {
    }

    @ApiOperation(value = "5-99-4 [废弃]移除定时推送消息",
            notes = "原本在运营后台服务中调用，现迁移到消息服务内部提供服务")
    @PostMapping("/push/removeTimingPush")
    public void removeTimingPush(@RequestParam("messageId") Long messageId) {
    }

    @ApiOperation(value = "5-99-5 执行消息推送")
    @PostMapping("/facade/message/push")
    public void push(@RequestBody PushMessage message) {
        // This is the current route for client pushes. Put changes to push handling in the service
        // so the deprecated /push route stays in step.
        pushMsgSupplyService.pushMsg(message);
    }
}
