/*
 * Exposes three POST test endpoints under /im/redpackage/test that trigger timed red-packet and
 * reminder logic on demand, each passing its bound parameters to a service and wrapping the result
 * with Json.build.
 */
package com.zennerix.localnews.im.controller;

import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.im.param.IdParam;
import com.zennerix.localnews.im.param.RedPacketRemindTaskParam;
import com.zennerix.localnews.im.param.SentNoticeToChatRoomParam;
import com.zennerix.localnews.im.service.RedPacketReminderService;
import com.zennerix.localnews.im.service.TimingRedPacketPlanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Swagger tag groups these endpoints apart from the regular red-packet API.
 */
@Api(tags = "7-99 定时红包相关测试接口")
@RestController
@RequestMapping("/im/redpackage/test")
public class RedPacketTestController {

    @Autowired
    private TimingRedPacketPlanService timingRedPacketPlanService;

    @Autowired
    private RedPacketReminderService redPacketReminderService;

    @ApiOperation("7-99-1 根据定时红包计划id，生成红包")
    @PostMapping("createRedPacketFromPlan")
    public Json createRedPacketFromPlan(IdParam param) {
        return Json.build(timingRedPacketPlanService.createRedPacketFromPlan(param.getId()));
    }

    @ApiOperation("7-99-2 测试红包预告推送")
    @PostMapping("sentRedPacketRemindNotice")
    public Json sentRedPacketRemindNotice(RedPacketRemindTaskParam param) {
        return Json.build(redPacketReminderService.sentRedPacketRemindNotice(param));
    }

    @ApiOperation("7-99-3 测试红包预告消息发送")
    @PostMapping("sentNoticeMessageToChatRoom")
    public Json sentNoticeMessageToChatRoom(SentNoticeToChatRoomParam param) {
        return Json.build(redPacketReminderService.sentNoticeMessageToChatRoom(param));
    }
}
