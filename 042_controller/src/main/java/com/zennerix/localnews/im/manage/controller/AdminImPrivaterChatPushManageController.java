/*
 * Admin endpoints under manage/im/batchPrivateChatPush manage private-chat push entries: a paged
 * list, a detail view, create, update and a status change. Each method passes its bound parameter
 * unchanged to ImPrivateChatPushService and wraps the result in ResponseJson. The two reads use
 * ResponseJson.ok, and the three writes use ResponseJson.build on the service's return value.
 */
package com.zennerix.localnews.im.manage.controller;

import com.zennerix.localnews.im.dto.ImPrivateChatPushDetailDTO;
import com.zennerix.localnews.im.dto.chat.ImPrivateChatPushSimpleDTO;
import com.zennerix.localnews.im.param.ImPrivateChatPushCreateParam;
import com.zennerix.localnews.im.param.ImPrivateChatPushUpdateParam;
import com.zennerix.localnews.im.param.ListPrivateChatParam;
import com.zennerix.localnews.im.param.StatusChangeParam;
import com.zennerix.localnews.im.service.manage.ImPrivateChatPushService;
import com.zennerix.newidea.component.vo.PageWarper;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-61 私聊管理")
@RestController
@RequestMapping("manage/im/batchPrivateChatPush")
@AllArgsConstructor
public class AdminImPrivaterChatPushManageController {

    private final ImPrivateChatPushService imPrivateChatPushService;

    @ApiOperation("1-61-1 分页获取私聊推送列表")
    @GetMapping("list")
    public ResponseJson<PageWarper<ImPrivateChatPushSimpleDTO>> listPrivateChatPush(ListPrivateChatParam param) {
        // ListPrivateChatParam is filled from query parameters rather than a body, and the page
        // comes back inside PageWarper.
        return ResponseJson.ok(imPrivateChatPushService.listPrivateChatPush(param));
    }

    @ApiImplicitParams(@ApiImplicitParam(name = "id", value = "id"))
    @ApiOperation("1-61-2 获取私聊推送详细信息")
    @GetMapping("detail")
    public ResponseJson<ImPrivateChatPushDetailDTO> privateChatPushDetail(Long id) {
        // id carries no @RequestParam, so Spring treats it as optional and a missing id reaches
        // the service as null.
        return ResponseJson.ok(imPrivateChatPushService.privateChatPushDetail(id));
    }

    @ApiOperation("1-61-3 新增私聊推送信息")
    @PostMapping("create")
    public ResponseJson createPrivateChatPush(@RequestBody ImPrivateChatPushCreateParam param) {
        // The create parameter arrives as a JSON request body, and the raw ResponseJson carries
        // whatever the service returns.
        return ResponseJson.build(imPrivateChatPushService.createPrivateChatPush(param));
    }

    @ApiOperation("1-61-4 编辑私聊推送信息")
    @PostMapping("update")
    public ResponseJson updatePrivateChatPush(@RequestBody ImPrivateChatPushUpdateParam param) {
        // Binds the same way as create, from a JSON body, but with the update parameter type.
        return ResponseJson.build(imPrivateChatPushService.updatePrivateChatPush(param));
    }

    @ApiOperation("1-61-5 推送状态编辑")
    @PostMapping("statusChange")
    public ResponseJson statusChange(@RequestBody StatusChangeParam param) {
        // StatusChangeParam is bound from the JSON body, and the service's result goes back
        // through ResponseJson.build.
        return ResponseJson.build(imPrivateChatPushService.statusChange(param));
    }
}
