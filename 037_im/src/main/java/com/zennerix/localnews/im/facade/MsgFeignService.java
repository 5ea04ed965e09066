/*
 * Declares a Feign client for a separate message service. It covers batch inserts of unread and
 * last messages, marking one message type read for a user, pushing a text to a monitoring group,
 * and adding a user event. Every method returns void, so callers cannot tell a delivered call from
 * one the fallback factory swallowed after logging. The lists, the content string and the
 * PushPayloadInfo travel in the request body, while setRead sends userId and msgType as query
 * parameters.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.facade.fallback.MsgSupplyFallbackFactory;
import com.zennerix.localnews.mq.common.model.dto.PushMessage;
import com.zennerix.localnews.mq.common.model.dto.PushPayloadInfo;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This service name differs from the one used by the config and log clients, so these calls go to
 * a different service; the contextId keeps the bean name unique.
 */
@FeignClient(value="localnews-msg", contextId = "imMsgFeignService",primary = false,fallbackFactory = MsgSupplyFallbackFactory.class)
public interface MsgFeignService {


    /**
     * 5-90-3 批量添加用户未读消息
     * @param list
     */
    @ApiOperation("5-90-3 批量添加用户未读消息")
    @PostMapping("/facade/msg/batch/unread")
    void batchAddUnReadMsg(@RequestBody List<PushMessage> list);

    /**
     * 1-1-2 发送钉钉消息到即时通讯监控群
     * @param content 内容
     */
    @ApiOperation("1-1-2 推送钉钉消息到即时通讯监控群")
    @ApiImplicitParam(name="content",value = "推送内容")
    @PostMapping("/facade/message/dingtalk/im")
    void pushIMGroup(@RequestBody String content);

    /**
     * 设置用户某类别消息为已读
     * @param userId
     * @param msgType
     */
    @ApiOperation("5-90-4 设置用户某类消息为已读状态")
    @PostMapping("/facade/msg/read")
    void setRead(@RequestParam("userId") Long userId, @RequestParam("msgType") String msgType);

    /**
     * 5-90-5 添加用户的最后未读消息
     * @param list
     */
    @ApiOperation("5-90-5 添加用户的最后未读消息")
    @PostMapping("/facade/msg/batch/last")
    void batchAddLastMsg(@RequestBody List<PushMessage> list);


    /**
     * 5-94-1 添加用户事件，扩展信息中必须包含userId
     * @param payloadInfo
     */
    @ApiOperation("5-94-1 添加用户事件，扩展信息中必须包含userId")
    @PostMapping("/facade/user/event/add")
    void add(@RequestBody PushPayloadInfo payloadInfo);

}
