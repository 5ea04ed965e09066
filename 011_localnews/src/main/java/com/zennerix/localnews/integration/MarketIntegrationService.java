package com.zennerix.localnews.integration;

import com.zennerix.localnews.facade.MarketFeignService;
import com.zennerix.newidea.component.vo.Message;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @ClassName MarketIntegrationService
 */
@Service
public class MarketIntegrationService {
    /**
     * No error handling, so Feign exceptions reach the caller.
     */
    @Resource
    private MarketFeignService marketFeignService;

    public Message paySuccessCallback(String orderNo) {
        // A null response entity would throw NullPointerException here.
        return marketFeignService.paySuccessCallback(orderNo).getBody();
    }
}
