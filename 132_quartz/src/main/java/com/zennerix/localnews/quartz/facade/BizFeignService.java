package com.zennerix.localnews.quartz.facade;

import com.zennerix.localnews.quartz.facade.fallback.BizFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 活动调用feign
 */
@FeignClient(value = "localnews", fallbackFactory = BizFallbackFactory.class)
public interface BizFeignService {

    /**
     * 每日同步
     */
    @GetMapping(value = "/facade/activity/sign/dailySync")
    void syncSignDailySync();

    /**
     * 签到记录消息通知
     */
    @GetMapping(value = "/facade/activity/sign/notification")
    void syncSignNotification();
}
