/*
 * Exposes internal HTTP endpoints under facade/im through which other services and the admin
 * console manage instant messaging: user blocking, chat room creation, lookup and muting,
 * scheduled red packet tasks, session tokens, batch messages and user sync. Each handler binds its
 * query parameters or JSON body and delegates to one of four injected services, keeping no state
 * beyond those references. Most handlers unwrap the service result into its success flag inside a
 * 200 response, so a reported failure reaches the caller as false rather than as an error status.
 */
package com.zennerix.localnews.im.controller.facade;

import com.zennerix.localnews.im.batchmessage.BatchMessageContext;
import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.enums.ChatRoomOperationEnum;
import com.zennerix.localnews.im.param.AdminChatRoomMuteParam;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomOperationParam;
import com.zennerix.localnews.im.param.CreateRedPacketTaskFacadeParam;
import com.zennerix.localnews.im.param.RemoveRedPacketTaskParam;
import com.zennerix.localnews.im.service.ChatRoomService;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.localnews.im.service.RedPacketFacadeService;
import com.zennerix.localnews.im.service.UserBlockService;
import com.zennerix.localnews.im.vo.ImChatroom;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "7-99 [内部]即时通讯接口")
@RestController
@RequestMapping("facade/im")
public class IMFacadeController {

    private final UserBlockService userBlockService;
    private final IMService imService;
    private final ChatRoomService chatRoomService;

    private final RedPacketFacadeService redPacketFacadeService;

    /**
     * Spring calls this constructor for injection, and each service reference is assigned once
     * here into a final field.
     */
    @Autowired
    public IMFacadeController(UserBlockService userBlockService,
                              IMService imService,
                              ChatRoomService chatRoomService,
                              RedPacketFacadeService redPacketFacadeService,
                              BatchMessageContext batchMessageContext) {
        this.userBlockService = userBlockService;
        this.imService = imService;
        this.chatRoomService = chatRoomService;
        this.redPacketFacadeService = redPacketFacadeService;
    }


    @ApiOperation(value = "7-99-1 用户封禁", notes = "封禁后的用户无法发送消息给其他用户")
    @PostMapping("block")
    public ResponseEntity<Boolean> block(@RequestParam("userId") Long userId,
                                         @RequestParam("minutes") int minutes){
        // The block duration in minutes goes to the service unchanged, and only the success flag
        // of its result is returned.
        return ResponseEntity.ok(userBlockService.block(userId, minutes).isSuccess());
    }

    @ApiOperation(value = "7-99-2 解除用户封禁", notes = "解除封禁后可正常发送消息")
    @PostMapping("unblock")
    public ResponseEntity<Boolean> unblock(@RequestParam("userId") Long userId){
        return ResponseEntity.ok(userBlockService.unblock(userId).isSuccess());
    }

    /**
     * The handler returns void, so the caller gets an empty response and learns nothing about
     * whether counting and pushing succeeded.
     */
    @ApiOperation(value = "7-99-3  钉钉推送", notes = "用户发行消息的情况推送到钉钉群")
    @GetMapping("trigger")
    public void triggerPush(){
        //仅触发下消息推送
        imService.countAndPush();
    }

    @ApiOperation(value = "7-99-4  获取用户token", notes = "提供给服务内部用于获取用户的会话token")
    @GetMapping("token")
    public ResponseEntity<String> token(@RequestParam("userId") Long userId){
        // Whatever token string the service returns is sent back as the raw response body.
        return ResponseEntity.ok(imService.getToken(userId));
    }

    /**
     * 运营管理台创建聊天室
     */
    @ApiOperation(value = "7-99-5  根据地区创建聊天室接口", notes = "管理后台创建聊天室接口")
    @PostMapping("createChatRoom")
    public ResponseEntity<Boolean> createChatRoom(@RequestParam("areaCode")String areaCode,
                                         @RequestParam("assistantUserId")Long assistantUserId,
                                         @RequestParam("areaName")String areaName){
        // Unlike the neighbouring handlers, the service already returns a Boolean, so it is passed
        // through without unwrapping a success flag.
        return ResponseEntity.ok(chatRoomService.createChatRoom(areaCode, assistantUserId, areaName));
    }

    @ApiOperation(value = "7-99-6  创建定时红包的定时任务", notes = "管理后台创建定时红包计划之后，创建定时红包的定时任务")
    @PostMapping("createRedPacketTask")
    public ResponseEntity<Boolean> createRedPacketTask(@RequestBody CreateRedPacketTaskFacadeParam facadeParam){
        return ResponseEntity.ok(redPacketFacadeService.createRedPacketTask(facadeParam).isSuccess());
    }

    @ApiOperation(value = "7-99-7 获取地区聊天室信息", notes = "根据地区编码获取聊天室信息")
    @GetMapping("area/chatroom")
    public ResponseEntity<ImChatroom> getChatRoom(@RequestParam("areaCode")String areaCode){
        return ResponseEntity.ok(chatRoomService.getCharRoom(areaCode));
    }

    @ApiOperation(value = "7-99-8  移除定时红包的定时任务", notes = "管理后台删除定时红包计划之后，移除定时红包的定时任务")
    @PostMapping("removeRedPacketTask")
    public ResponseEntity<Boolean> removeRedPacketTask(@RequestBody RemoveRedPacketTaskParam facadeParam){
        return ResponseEntity.ok(redPacketFacadeService.removeRedPacketTask(facadeParam).isSuccess());
    }

    /**
     * This method reuses the Java name removeRedPacketTask but takes a String instead of a request
     * body, so it is a legal overload; Spring routes it by the path queryChatRoomBlockUser, not by
     * the method name.
     */
    @ApiOperation("7-99-9  获取聊天室禁言用户")
    @GetMapping("queryChatRoomBlockUser")
    public ResponseEntity<List<BlockUserDTO>> removeRedPacketTask(@RequestParam String chatRoomId){
        return ResponseEntity.ok(chatRoomService.queryChatRoomBlockUser(chatRoomId));
    }

    @ApiOperation("7-99-10  聊天室禁言")
    @PostMapping("/admin/block")
    public ResponseEntity<Boolean> blockUser(@RequestBody AdminChatRoomMuteParam param){
        return ResponseEntity.ok(chatRoomService.manageBlock(param).isSuccess());
    }

    /**
     * This second blockUser is an overload distinguished by its parameter type, and it is routed
     * by the /admin/unblock path.
     */
    @ApiOperation("7-99-11  聊天室解除禁言")
    @PostMapping("/admin/unblock")
    public ResponseEntity<Boolean> blockUser(@RequestBody ChatRoomOperationParam param){
        // The operation type is overwritten before delegating, so doUnBlock always treats this
        // call as an admin unblock whatever value the request body carried.
        param.setOperationType(ChatRoomOperationEnum.ADMIN_UNBLOCK.getCode());
        return ResponseEntity.ok(chatRoomService.doUnBlock(param).isSuccess());
    }

    @ApiOperation("7-99-12 批量发送消息")
    @PostMapping("/batch/message")
    public ResponseEntity<Boolean> batchMessage(@RequestBody BatchMessageParam param){
        // The batch parameters go straight to sendMessage, and only the success flag of the
        // returned Message decides the response.
        Message message = imService.sendMessage(param);
        return ResponseEntity.ok(message.isSuccess());
    }

    @ApiOperation("7-99-13 用户信息变更，同步更新")
    @PostMapping("/sync")
    public ResponseEntity<Boolean> syncUser(@RequestParam("userId") Long userId){
        // The response is true whenever updateUser returns normally, so a failed sync can reach
        // the caller only as an exception.
        imService.updateUser(userId);
        return ResponseEntity.ok(Boolean.TRUE);
    }

}
