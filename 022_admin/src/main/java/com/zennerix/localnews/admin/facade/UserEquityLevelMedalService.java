/*
 * Feign client that asks the localnews-user service for equity, level and medal information for a
 * batch of users in one call; UserEquityLevelMedalFallbackFactory supplies the fallback on
 * failure.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.UserEquityLevelMedalFallbackFactory;
import com.zennerix.localnews.admin.param.equitylevelmedal.UserEquityLevelMedalInfoDTO;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false keeps this proxy from being the primary bean of its type; both request
 * parameters of the single method are required, and userIdList lets many users be looked up in one
 * request.
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserEquityLevelMedalFallbackFactory.class, primary = false)
@RequestMapping("facade/user/equityLevelMedal")
public interface UserEquityLevelMedalService {
    /**
     * 获取用户权益等级勋章等信息
     */
    @ApiOperation("9-102-01 获取用户权益等级勋章等信息")
    @GetMapping("/getEquityLevelInfoList")
    ResponseEntity<List<UserEquityLevelMedalInfoDTO>> getEquityLevelInfoList(
            @RequestParam(value = "userIdList") List<Long> userIdList,
            @RequestParam(value = "showLevelRule") Boolean showLevelRule);
}
