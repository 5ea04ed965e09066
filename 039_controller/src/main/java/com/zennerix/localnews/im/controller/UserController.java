/*
 * Serves the instant-messaging user endpoints under "user": setting or lifting a block between two
 * users, issuing the IM SDK token, and reading session state before a chat starts. Each handler
 * passes its request values to one injected service and wraps that service's result in Json. The
 * only shared state is the three final service references, set once by the constructor.
 */
package com.zennerix.localnews.im.controller;

import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.im.dto.SessionInfoDto;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.localnews.im.service.UserBlockService;
import com.zennerix.localnews.im.service.UserService;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 与用户相关的操作控制器
 */
@Api(tags = "7-01 用户即时通讯相关操作", description = "即时通讯相关的用户服务接口")
@RestController("imUserController")
@RequestMapping("user")
public class UserController {

    private final IMService imService;
    private final UserBlockService userBlockService;
    private final UserService userService;

    /**
     * Constructor injection lets the service fields stay final, so every handler sees the same
     * instances from construction onward.
     */
    @Autowired
    public UserController(IMService imService, UserBlockService userBlockService, UserService userService) {
        this.imService = imService;
        this.userBlockService = userBlockService;
        this.userService = userService;
    }

    @ApiOperation(value = "7-01-1 屏蔽、解除屏蔽用户消息", notes = "选择解除屏蔽、屏蔽特定的用户时，上报服务端进行信息同步")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "当前用户ID"),
            @ApiImplicitParam(name = "blockUserId", value = "屏蔽用户的ID"),
            @ApiImplicitParam(name = "status", value = "1:屏蔽，0：解除屏蔽")
    })
    @PostMapping("block")
    public Json<Boolean> block(@RequestParam("userId") Long userId,
                               @RequestParam("blockUserId") Long blockUserId,
                               @RequestParam("status") Byte status) {
        Message message;
        // The boxed Byte is unboxed against the literal 1, so only status 1 adds a block; 0 and
        // any other value, such as 2, take the cancel branch.
        if (status == 1) {
            message = userBlockService.add(userId, blockUserId);
        } else {
            message = userBlockService.cancel(userId, blockUserId);
        }
        // The service's Message is turned into the response as it is, so success or failure
        // reporting is decided by the block service, not here.
        return Json.build(message);
    }

    @ApiOperation(value = "7-01-2 获取即时通讯SDK需要的token（返回值的result即是）", notes = "客户端发起聊天前获取，服务端进行存储")
    @GetMapping("token")
    public Json<String> token(Long userId) {
        // With no @RequestParam, userId is bound from the query parameter of the same name and is
        // not required, so it can reach the service as null.
        String token = imService.getToken(userId);
        // A null, empty or whitespace-only token counts as blank and yields BAD_REQUEST instead of
        // returning an empty token.
        if (StringUtils.isBlank(token)) {
            return Json.build(RespCode.BAD_REQUEST, "用户信息无效，可能是临时用户，请确认");
        }
        return Json.build(token);
    }

    @ApiOperation(value = "7-01-3 用户发起聊天时，获取通讯对象状态", notes = "用户发起聊天时，获取会话状态，包括：是否可以发送、是否关注对方")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "fromUid", value = "发起会话的用户（当前用户）"),
            @ApiImplicitParam(name = "toUid", value = "会话目标用户"),
            @ApiImplicitParam(name = "consumeGuidePrompt", value = "是否消费引导完善资料提示 ,true：消费  false:不消费", allowableValues = "true,false")
    })
    @GetMapping("session")
    public Json<SessionInfoDto> session(@RequestParam("fromUid") Long fromUid,
                                        @RequestParam("toUid") Long toUid,
                                        @RequestParam(value = "consumeGuidePrompt", required = false) Boolean consumeGuidePrompt) {
        // consumeGuidePrompt is optional, so it may be null here and is passed to the service
        // unchanged.
        return Json.build(userService.get(fromUid, toUid,consumeGuidePrompt));
    }

}
