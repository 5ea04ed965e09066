/*
 * Fetches hot post share cash figures, for one user or for all, from the news service's Feign
 * client and returns the response bodies.
 */
package com.zennerix.localnews.user.integration;

import com.zennerix.localnews.user.dto.HotPostShareCashDTO;
import com.zennerix.localnews.user.facade.HotPostShareFeignService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Cash earned by sharing hot posts, from the news service.
 */
@Service("userHostPostShareIntegrationService")
public class HostPostShareIntegrationService {

    private final HotPostShareFeignService hotPostShareFeignService;

    public HostPostShareIntegrationService(HotPostShareFeignService hotPostShareFeignService) {
        this.hotPostShareFeignService = hotPostShareFeignService;
    }

    public HotPostShareCashDTO getUserCashInfo(Long userId) {
        // getBody is returned as is, so a response without a body reaches the caller as null.
        return hotPostShareFeignService.getUserCashInfo(userId).getBody();
    }

    public List<HotPostShareCashDTO> getCashInfo() {
        return hotPostShareFeignService.getCashInfo().getBody();
    }
}
