package com.zennerix.localnews.facade;

import com.zennerix.localnews.facade.fallback.CashFlowFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 现金流水服务接口
 */
@FeignClient(value = "localnews-user", fallbackFactory = CashFlowFallbackFactory.class)
public interface CashFlowFeignService {
}
