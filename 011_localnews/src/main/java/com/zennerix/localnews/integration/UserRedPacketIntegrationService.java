/*
 * Forwards the device id, user id and area code to the red packet Feign client's enableRedPacket
 * and returns the UserRedPacketDTO body unchanged, null included. Client exceptions are not
 * caught.
 */
package com.zennerix.localnews.integration;

import com.zennerix.localnews.dto.UserRedPacketDTO;
import com.zennerix.localnews.facade.UserRedPacketFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName UserRedPacketIntegrationService
 **/
@Service
public class UserRedPacketIntegrationService {

    @Autowired
    private UserRedPacketFeignService userRedPacketFeignService;

    public UserRedPacketDTO enableRedPacket(String devcId, Long userId, String areaCode) {
        return userRedPacketFeignService.enableRedPacket(devcId, userId, areaCode).getBody();
    }
}
