/*
 * Admin HTTP endpoints under api/im for instant messaging: chat record queries, user blocking,
 * tokens, chat-room management, voice download and batch messages from virtual users. Most
 * endpoints do little checking and pass the bound parameters straight to IMManageService or
 * IMService, wrapping the result in Json. Blocking is the exception: block keeps the end time in
 * Redis under a per-user key and also calls UserBlockService. The unblock and end-time query
 * endpoints remove or read that same key.
 */
package com.zennerix.localnews.im.manage.controller;

import com.zennerix.localnews.common.constant.RespCode;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.im.constant.ImRedisKey;
import com.zennerix.localnews.im.dto.BlockUserDTO;
import com.zennerix.localnews.im.entity.ChatRoomMessageDTO;
import com.zennerix.localnews.im.entity.HistoryChatBean;
import com.zennerix.localnews.im.entity.ImMessageBean;
import com.zennerix.localnews.im.param.BatchMessageParam;
import com.zennerix.localnews.im.param.ChatRoomQueryParam;
import com.zennerix.localnews.im.param.ImBlockParam;
import com.zennerix.localnews.im.param.ImHistoryParam;
import com.zennerix.localnews.im.param.ImMessageQueryParam;
import com.zennerix.localnews.im.service.IMService;
import com.zennerix.localnews.im.service.UserBlockService;
import com.zennerix.localnews.im.service.manage.IMManageService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "1-59 即时通讯相关接口")
@RestController
@RequestMapping("api/im")
@AllArgsConstructor
public class AdminImController {

    private final IMManageService imManageService;

    private final IMService imService;

    /**
     * Holds each blocked user's end time under the key from getBlockRedisKey; block, unblock and
     * queryUserBlockEndTime all use it.
     */
    private final RedisStringAdapter redisStringAdapter;

    private final UserBlockService userBlockService;

    @ApiOperation(value = "1-59-1 查询聊天记录（不支持分页）", notes = "可查询双人聊天和单人发起的聊天")
    @GetMapping("query")
    public Json<List<ImMessageBean>> query(ImMessageQueryParam param) {
        // Rejects the request only when the parameter object is missing or both sender and
        // receiver are null; one side alone passes, and the time range is not checked here.
        boolean validFailed = null == param || (param.getReceiver() == null && param.getSender() == null);
        if (validFailed) {
            return Json.build(RespCode.BAD_REQUEST, "参数必须有发送人或接收人ID，时间也最好提供");
        }
        return Json.build(imManageService.query(param));
    }

    @ApiOperation(value = "1-59-2 屏蔽用户", notes = "禁止用户在指定的时间段内发起聊天")
    @PostMapping("block")
    public Json<Boolean> block(@RequestBody ImBlockParam param) {
        // Stores the end time, then sets the key's expiry from that same end time; both Redis
        // steps run before the service call, so they stay in place whatever the service returns.
        redisStringAdapter.set(getBlockRedisKey(param.getUserId()), param.getEndTime());
        redisStringAdapter.expire(getBlockRedisKey(param.getUserId()), param.getEndTime());
        // Takes the minutes between now and the end time from DateUtils, e.g. an end time 90
        // minutes ahead gives 90; intValue narrows the Long to an int before it is passed to the
        // service.
        Long mintues = DateUtils.getDiffMinutes(new Date(), param.getEndTime(), true);
        return Json.build(userBlockService.block(param.getUserId(), mintues.intValue()));
    }

    @ApiOperation(value = "1-59-3 解除屏蔽用户", notes = "允许用户进行聊天")
    @PostMapping("unblock")
    public Json<Boolean> unblock(@RequestParam("userId") Long userId) {
        // Deletes the same Redis key that block wrote, so queryUserBlockEndTime no longer reads a
        // stored end time, then lets the service lift the block.
        redisStringAdapter.remove(getBlockRedisKey(userId));
        return Json.build(userBlockService.unblock(userId));
    }

    @ApiOperation("1-59-4 查询用户屏蔽结束时间")
    @GetMapping("queryUserBlockEndTime")
    public Json<Date> queryUserBlockEndTime(@RequestParam("userId") Long userId) {
        // Reads only the Redis entry and never consults UserBlockService, so the answer reflects
        // what block stored and unblock removed.
        return Json.build(redisStringAdapter.get(getBlockRedisKey(userId), Date.class));
    }

    @ApiOperation(value = "1-59-5 获取用户token", notes = "用户必须在用户库中存在")
    @ApiImplicitParam(value = "userId", name = "获取token的目标用户ID")
    @GetMapping("token")
    public Json<String> tokengetToken(@RequestParam("userId") Long userId) {
        return Json.ok(imService.getToken(userId));
    }

    @ApiOperation("1-59-6 获取马甲号近期聊天对象信息")
    @ApiImplicitParam(value = "userId", name = "马甲号ID")
    @GetMapping("histories")
    public Json<List<HistoryChatBean>> getHistoryUser(ImHistoryParam param) {
        return Json.ok(imManageService.queryHistory(param));
    }

    @ApiOperation("1-59-7 创建聊天室")
    @PostMapping("createChatRoom")
    public Json<Boolean> createChatRoom(@RequestParam("areaCode") String areaCode) {
        return Json.build(imManageService.createChatRoom(areaCode));
    }

    @ApiOperation("1-59-8 语音文件下载")
    @GetMapping("getVoiceByContent")
    public void createChatRoom(@RequestParam("id") String id, HttpServletResponse response) {
        // Returns nothing itself; the service is handed the servlet response and writes the voice
        // file into it.
        imManageService.getVoiceByContent(id, response);
    }

    @ApiOperation(value = "1-59-9 查询聊天室聊天记录", notes = "")
    @GetMapping("queryChatRoomRecord")
    public Json<PageWarper<ChatRoomMessageDTO>> queryChatRoomRecord(ChatRoomQueryParam param) {
        return Json.build(imManageService.queryChatRoomRecord(param));
    }

    @ApiOperation(value = "1-59-10 查询聊天室被禁言用户", notes = "")
    @GetMapping("queryChatRoomBlockUser")
    @ApiImplicitParam(value = "聊天室id", name = "chatRoomId")
    public Json<List<BlockUserDTO>> queryChatRoomBlockUser(String chatRoomId) {
        // chatRoomId has no @RequestParam, so Spring binds it as an optional query parameter.
        return Json.build(imManageService.queryChatRoomBlockUser(chatRoomId));
    }

    @ApiOperation(value = "1-59-11 禁言聊天室用户", notes = "")
    @PostMapping("blockChatRoomUser")
    @ApiImplicitParams({@ApiImplicitParam(value = "聊天室id", name = "chatRoomId"), @ApiImplicitParam(value = "用户id", name = "userId"), @ApiImplicitParam(value = "禁言截止时间", name = "time")})
    public Json<Boolean> blockChatRoomUser(@RequestParam("chatRoomId") String chatRoomId, @RequestParam("userId") Long userId, @RequestParam("time") @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date time, Long currentUserId) {
        // time binds only if it matches yyyy-MM-dd HH:mm:ss; currentUserId has no @RequestParam,
        // so it is optional and can reach the service as null.
        Boolean flag = imManageService.blockChatRoomUser(chatRoomId, time, userId, currentUserId);
        return Json.build(flag);
    }

    @ApiOperation(value = "1-59-12 解除禁言的聊天室用户", notes = "")
    @PostMapping("unBlockChatRoomUser")
    @ApiImplicitParams({@ApiImplicitParam(value = "聊天室id", name = "chatRoomId"), @ApiImplicitParam(value = "用户id", name = "userId")})
    public Json<Boolean> unBlockChatRoomUser(String chatRoomId, Long userId, Long currentUserId) {
        // All three parameters are unannotated and therefore optional, so any of them can be null
        // when passed on.
        Boolean flag = imManageService.unBlockChatRoomUser(chatRoomId, userId, currentUserId);
        return Json.build(flag);
    }

    @ApiOperation(value = "1-59-13 马甲号批量发送消息至用户", notes = "")
    @PostMapping("batch/send/message")
    public Json<Boolean> unBlockChatRoomUser(@RequestBody BatchMessageParam batchMessageParam) {
        // Shares its Java name with the unblock endpoint, but Spring routes by path, so
        // batch/send/message with its JSON body is a separate endpoint.
        Boolean flag = imManageService.sendBatchMessage(batchMessageParam);
        return Json.build(flag);
    }

    @ApiOperation(value = "1-59-14 清除马甲号与真实用户聊天记录的未回复数量", notes = "")
    @PostMapping("clear/chat/record")
    public Json<Boolean> clearChatRecord(@RequestParam Long virtualUserId, @RequestParam Long realUserId) {
        // Both ids are required query parameters, so Spring rejects the request before the service
        // runs if either is absent.
        Boolean flag = imManageService.clearChatRecord(virtualUserId, realUserId);
        return Json.build(flag);
    }

    private KeyGenerator getBlockRedisKey(Long userId) {
        // Builds the key from a copy of IM_BLOCK_LIST with the user id appended, giving one entry
        // per user that all three block endpoints share.
        return ImRedisKey.IM_BLOCK_LIST.copy().appendKey(userId);
    }
}
