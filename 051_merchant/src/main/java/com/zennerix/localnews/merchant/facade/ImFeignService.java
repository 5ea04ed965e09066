/*
 * Declares an OpenFeign client that asks the localnews-im service to send a batch of messages.
 * ImFallbackFactory supplies the substitute implementation on failure when fallbacks are enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.facade.fallback.ImFallbackFactory;
import com.zennerix.localnews.merchant.param.BatchMessageParam;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Api(tags = "4-95 [内部]帖子接口")
@FeignClient(value="localnews-im", fallbackFactory= ImFallbackFactory.class, primary = false)
public interface ImFeignService{

    /**
     * The whole batch goes in one JSON body, and the Boolean body carries the remote service's
     * answer.
     */
    @ApiOperation(value = "7-99-12 批量发送消息")
    @PostMapping("facade/im/batch/message")
    ResponseEntity<Boolean> batchMessage(@RequestBody BatchMessageParam param);

}
