/*
 * Feign client for the localnews-im service with one call that sends many messages in a single
 * request.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.ImFallbackFactory;
import com.zennerix.localnews.param.BatchMessageParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * IM服务接口
 */
@FeignClient(value = "localnews-im", fallbackFactory = ImFallbackFactory.class, primary = false)
public interface ImFeignService {

    /**
     * The whole BatchMessageParam goes as the JSON body of one POST, and the single Boolean reply
     * covers the batch as a whole.
     */
    @ApiOperation("7-99-12 批量发送消息")
    @PostMapping("facade/im/batch/message")
    ResponseEntity<Boolean> batchMessage(@RequestBody BatchMessageParam batchMessageParam);

}
