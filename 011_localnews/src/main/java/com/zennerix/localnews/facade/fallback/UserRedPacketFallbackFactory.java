/*
 * Supplies the fallback for UserRedPacketFeignService. create captures the failure cause, and the
 * single method it returns logs that cause with its stack trace and answers 200 with an empty
 * red-packet DTO, so callers get no error status.
 */
package com.zennerix.localnews.facade.fallback;

import com.zennerix.localnews.dto.UserRedPacketDTO;
import com.zennerix.localnews.facade.UserRedPacketFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 用户红包降级适配器
 */
@Component
public class UserRedPacketFallbackFactory implements FallbackFactory<UserRedPacketFeignService> {
    private static final Logger LOGGER = LoggerFactory.getLogger(UserRedPacketFallbackFactory.class);

    @Override
    public UserRedPacketFeignService create(final Throwable throwable) {
        return new UserRedPacketFeignService() {
            @Override
            public ResponseEntity<UserRedPacketDTO> enableRedPacket(@RequestParam("devcId") String devcId,
                                                                    @RequestParam("userId") Long userId,
                                                                    @RequestParam("areaCode") String areaCode) {
                LOGGER.error(throwable.getMessage(), throwable);
                // The new UserRedPacketDTO has only default field values, and the device, user and
                // area arguments are not used in the reply.
                return ResponseEntity.ok(new UserRedPacketDTO());
            }
        };
    }
}
