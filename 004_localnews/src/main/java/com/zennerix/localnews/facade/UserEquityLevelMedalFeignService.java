/*
 * Declares a Feign client that reads equity level and medal data from the localnews-user service
 * under facade/user/equityLevelMedal, either in batches of user ids or for one user. Each method
 * is a GET whose inputs travel as query parameters, and the remote body comes back inside a
 * ResponseEntity. Failed calls are handed to UserEquityLevelMedalFallbackFactory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.UserEquityLevelMedalFallbackFactory;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelInfoDTO;
import com.zennerix.localnews.user.model.equitylevelmedal.UserEquityLevelMedalInfoDTO;

import io.swagger.annotations.ApiOperation;

import java.util.Collection;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 用户权益等级勋章信息
 */
@FeignClient(value = "localnews-user", fallbackFactory = UserEquityLevelMedalFallbackFactory.class, primary = false)
@RequestMapping("facade/user/equityLevelMedal")
public interface UserEquityLevelMedalFeignService {

    /**
     * The id collection is encoded into the query string as userIdList, so the URL grows with the
     * batch and very large batches are limited by URL length.
     */
    @ApiOperation(value = "9-102-01 获取用户权益等级勋章等信息")
    @GetMapping("/getEquityLevelMedalList")
    ResponseEntity<List<UserEquityLevelMedalInfoDTO>> getEquityLevelMedalList(@RequestParam(value = "userIdList") Collection<Long> userIdList);

    @ApiOperation(value = "9-102-02 获取用户权益等级等信息")
    @GetMapping("/getEquityLevelMedalInfo")
    ResponseEntity<UserEquityLevelMedalInfoDTO> getEquityLevelMedalInfo(@RequestParam(value = "userId") Long userId);

    /**
     * showLevelRule is marked required = false, so callers may pass null for it. The ids follow
     * the same query-string encoding as in getEquityLevelMedalList.
     */
    @ApiOperation(value = "9-102-03 获取用户权益等级等信息")
    @GetMapping("/getEquityLevelInfoList")
    ResponseEntity<List<UserEquityLevelInfoDTO>> getEquityLevelInfoList(@RequestParam(value = "userIdList") Collection<Long> userIdList,
                                                                        @RequestParam(value = "showLevelRule", required = false) Boolean showLevelRule);

}
