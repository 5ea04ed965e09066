package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.UserWarmValueUpDTO;
import com.zennerix.localnews.facade.fallback.UserEquityLevelMedalServiceFallbackFactory;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户权益等级勋章
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserEquityLevelMedalServiceFallbackFactory.class, primary = false)
@RequestMapping("facade/user/equityLevelMedal")
public interface UserEquityLevelMedalService {


    /**
     * 获取用户权益等级等信息
     * @param userId
     * @return
     */
    @ApiOperation("9-102-04 获取用户权益等级等信息")
    @GetMapping("/getUserLevelPopData")
    ResponseEntity<UserWarmValueUpDTO> getUserLevelPopData(@RequestParam("userId") Long userId);

}
