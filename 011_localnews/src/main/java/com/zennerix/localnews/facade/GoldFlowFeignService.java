package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.GoldFlowFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 金币流水服务接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = GoldFlowFallbackFactory.class)
public interface GoldFlowFeignService {
}
