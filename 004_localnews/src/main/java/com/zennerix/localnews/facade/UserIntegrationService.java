/*
 * Declares a Feign HTTP client for the service registered as "localnews-user"; Spring Cloud
 * OpenFeign builds the implementation, and failed calls go to the configured fallback factory.
 */
package com.zennerix.localnews.facade;

import com.zennerix.localnews.dto.UserInfoDTO;
import com.zennerix.localnews.facade.fallback.UserIntegrationServiceFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "localnews-user", fallbackFactory = UserIntegrationServiceFallbackFactory.class)
public interface UserIntegrationService {

    /**
     * Sends GET facade/user/info with userId as a query parameter.
     */
    @GetMapping(value = "facade/user/info")
    ResponseEntity<UserInfoDTO> selectUserFromCache(@RequestParam("userId") Long userId);

}
