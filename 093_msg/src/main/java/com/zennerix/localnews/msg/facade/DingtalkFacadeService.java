/*
 * Declares a Feign client for the localnews-msg service that posts one message to its DingTalk
 * endpoint. When the call fails, DingtalkFallbackFactory supplies the implementation, which only
 * logs, so a failed push returns normally.
 */
package com.zennerix.localnews.msg.facade;

import com.zennerix.localnews.mq.common.param.DingtalkMessage;
import com.zennerix.localnews.msg.facade.fallback.DingtalkFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Api(tags = "5-92 [内部]钉钉消息推送")
@FeignClient(value = "localnews-msg", fallbackFactory = DingtalkFallbackFactory.class, primary = false)
public interface DingtalkFacadeService {

    @ApiOperation("5-92-3 通用钉钉消息推送")
    @PostMapping("facade/message/dingtalk")
    void pushDingtalk(@RequestBody DingtalkMessage dingtalkMessage);
}
