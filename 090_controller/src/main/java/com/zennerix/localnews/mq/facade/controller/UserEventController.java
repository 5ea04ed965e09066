/*
 * Accepts a PushPayloadInfo as JSON and hands it to UserEventService.add, with no checking of the
 * payload in the controller itself.
 */
package com.zennerix.localnews.mq.facade.controller;

import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;
import com.zennerix.localnews.msg.event.UserEventService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "5-94 [内部]用户事件定义")
@RestController
@RequestMapping("/facade/user/event")
public class UserEventController {

    /**
     * The field is final and set once through constructor injection, so the controller cannot be
     * built without the service.
     */
    private final UserEventService userEventService;

    @Autowired
    public UserEventController(UserEventService userEventService) {
        this.userEventService = userEventService;
    }

    @ApiOperation(value = "5-94-1 添加用户事件，扩展信息中必须包含userId")
    @PostMapping("add")
    public void add(@RequestBody PushPayloadInfo payloadInfo) {
        userEventService.add(payloadInfo);
    }
}
