/*
 * Declares a Feign client that asks a scheduling service to register a job that runs once and
 * lifts a block, as described by ResetBlockParam.
 */
package com.zennerix.localnews.im.facade;

import com.zennerix.localnews.im.facade.fallback.QuartzManageFallbackFactory;
import com.zennerix.localnews.im.param.ResetBlockParam;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 定时增加服务
 */
@FeignClient(value="localnews-quartz", contextId = "imQuartzManageService",primary = false,fallbackFactory = QuartzManageFallbackFactory.class)
public interface QuartzManageService {


    /**
     * The fallback answers with 400 and an empty body, so a 400 here can mean the scheduling
     * request never reached the remote service.
     */
    @ApiOperation("1-1-15 添加定时解除封禁(仅运行一次)")
    @PostMapping("/quartz/add/resetBlock")
    ResponseEntity<String> addResetBlock(@RequestBody ResetBlockParam param);

}
