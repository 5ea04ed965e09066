/*
 * Asks the localnews-user service about a red packet, and UserRedPacketFallbackFactory answers
 * when the call fails.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.UserRedPacketDTO;
import com.zennerix.localnews.facade.fallback.UserRedPacketFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * New-user red packet facade of the user service.
 */
@FeignClient(value = "localnews-user", contextId = "userRedPacketFeignService", fallbackFactory = UserRedPacketFallbackFactory.class)
public interface UserRedPacketFeignService {

    /**
     * The device id, user id and area code are all required query parameters of a GET, and the
     * reply maps to UserRedPacketDTO.
     */
    @GetMapping("facade/user/redPacket/enable")
    ResponseEntity<UserRedPacketDTO> enableRedPacket(@RequestParam("devcId") String devcId,
                                                     @RequestParam("userId") Long userId,
                                                     @RequestParam("areaCode") String areaCode);
}
