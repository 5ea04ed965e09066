/*
 * Declares a Spring Cloud OpenFeign client through which the admin service calls the localnews-im
 * service for messaging administration. It covers blocking and unblocking users, both globally and
 * inside a chat room, fetching a user's session token, creating chat rooms, adding and removing
 * red packet tasks, and sending batch messages. Each method becomes one HTTP request whose path
 * sits under the type-level facade/im mapping. Each reply comes back wrapped in a ResponseEntity,
 * and IMFallbackFactory supplies the fallback instance used when a call fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.admin.facade.fallback.IMFallbackFactory;
import com.zennerix.localnews.admin.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.admin.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.admin.param.RemoveRedPacketTaskFacadeParam;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false keeps the generated proxy from being marked as the primary bean of this type.
 */
@FeignClient(value = "localnews-im", fallbackFactory = IMFallbackFactory.class, primary = false)
@RequestMapping("facade/im")
public interface IMFacadeService {
    /**
     * userId and minutes are sent as request parameters; minutes is a primitive int, so it is
     * always sent and can never be null.
     */
    @ApiOperation(value = "7-99-1 用户封禁",notes = "封禁后的用户无法发送消息给其他用户")
    @PostMapping("block")
    ResponseEntity<Boolean> block(@RequestParam("userId") Long userId, @RequestParam("minutes") int minutes);
    @ApiOperation(value = "7-99-2 解除用户封禁",notes = "解除封禁后可正常发送消息")
    @PostMapping("unblock")
    ResponseEntity<Boolean> unblock(@RequestParam("userId") Long userId);
    @ApiOperation(value = "7-99-4  获取用户token",notes = "提供给服务内部用于获取用户的会话token")
    @GetMapping("token")
    ResponseEntity<String> token(@RequestParam("userId") Long userId);

    /**
     * The Java argument assistantUser is sent under the parameter name assistantUserId, so
     * renaming the argument does not change the request.
     */
    @PostMapping("createChatRoom")
    ResponseEntity<Boolean> createChatRoom(
            @RequestParam("areaCode") String areaCode,
            @RequestParam("assistantUserId") Long assistantUser,
            @RequestParam("areaName") String areaName);

    @PostMapping("createRedPacketTask")
    ResponseEntity<Boolean> createRedPacketTask(@RequestBody CreateRedPacketTaskFacadeParam param);

    @PostMapping("removeRedPacketTask")
    ResponseEntity<Boolean> removeRedPacketTask(@RequestBody RemoveRedPacketTaskFacadeParam param);

    @GetMapping("queryChatRoomBlockUser")
    ResponseEntity<List<BlockUserDTO>> queryChatRoomBlockUser(@RequestParam("chatRoomId")String chatRoomId);

    /**
     * Unlike block, which takes a user id and a minute count, chat-room blocking posts a
     * ChatRoomOperationParam body to admin/block.
     */
    @PostMapping("/admin/block")
    ResponseEntity<Boolean> blockChatRoomUser(@RequestBody ChatRoomOperationParam param);

    @PostMapping("/admin/unblock")
    ResponseEntity<Boolean> unBlockChatRoomUser(@RequestBody ChatRoomOperationParam param);

    @PostMapping("/batch/message")
    ResponseEntity<Boolean> sendBatchMessage(@RequestBody BatchMessageParam param);
}
