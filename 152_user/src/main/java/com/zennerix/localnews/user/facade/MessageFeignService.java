/*
 * Declares a Feign client for the localnews-msg service with three message operations: counting a
 * user's messages, adding a message for a user, and reading unread counts by message type. Every
 * call sends the user id as a query parameter. On failure, MessageFallbackFactory supplies 0,
 * false or an empty map inside a 200 response, so callers still get a body to read.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.user.facade.fallback.MessageFallbackFactory;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false keeps the generated proxy from being marked as the primary bean of this
 * interface type, so injection by type is not steered toward it.
 */
@FeignClient(
        value = "localnews-msg",
        fallbackFactory = MessageFallbackFactory.class,
        primary = false
)
public interface MessageFeignService {

    /**
     * 获取用户消息总数
     *
     * @param userId userId
     * @return int
     */
    @GetMapping("/facade/msg/number")
    ResponseEntity<Integer> countTotalMsg(@RequestParam("userId") Long userId);

    /**
     * 新增一条消息
     *
     * @param pushMessage pushMessage
     * @param userId userId
     * @return Boolean
     */
    @PostMapping("/facade/msg/add")
    ResponseEntity<Boolean> addMessage(@RequestBody PushMessage pushMessage, @RequestParam("userId") Long userId);

    /**
     * 获取用户未读消息数量
     *
     * @param userId      userId
     * @param messageType messageType
     * @return 返回map
     */
    @GetMapping("/facade/msg/unread-num")
    ResponseEntity<Map<String, Long>> getUnReadMessageNum(
            @RequestParam("userId") Long userId,
            @RequestParam("messageType") String messageType);
}
