/*
 * Declares a Feign client for the localnews-msg service under /facade/msg. It stores a push
 * message for a user, reads that user's unread counts for a message type, and registers a message
 * filter. Each call returns a ResponseEntity, and failures are routed to MessageFallbackFactory.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.model.dto.MessageFilterInfo;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.msg.facade.fallback.MessageFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Message facade service
 *
 */
@Api(tags = "5-90 用户消息列表", description = "获取用户的消息")
@FeignClient(value = "localnews-msg", fallbackFactory = MessageFallbackFactory.class, primary = false)
@RequestMapping("/facade/msg")
public interface MessageFacadeService {

    /**
     * The message travels in the JSON body and userId as a query parameter, so the caller must
     * supply both.
     */
    @ApiOperation("5-90-2 添加用户消息")
    @PostMapping("/add")
    ResponseEntity<Boolean> addMsg(@RequestBody PushMessage pushMessage,@RequestParam("userId") Long userId);

    /**
     * The counts come back as a map with String keys, and both userId and messageType are required
     * query parameters.
     */
    @ApiOperation("5-90-6 根据类别获取获取未读的消息数")
    @GetMapping("/unread-num")
    ResponseEntity<Map<String, Long>> getUnReadMessageNum(@RequestParam("userId") Long userId, @RequestParam("messageType") String messageType);

    /**
     * The filter is sent in the JSON body, and the service's Boolean answer comes back wrapped in
     * the response.
     */
    @ApiOperation("5-90-7 添加用户消息类型处理")
    @PostMapping("/addMsgFilter")
    ResponseEntity<Boolean> addMsgFilter(@RequestBody MessageFilterInfo pushMessage);
}
