/*
 * Wraps BizFeignService for the quartz jobs. Each method forwards one sign-in activity call to the
 * remote service, adding no logic of its own.
 */
package com.zennerix.localnews.quartz.integration;

import com.zennerix.localnews.quartz.facade.BizFeignService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 活动集成
 */
@Service
@SuppressWarnings("all")
public class BizIntegrationSerivce {

    @Autowired
    private BizFeignService bizFeignService;


    /**
     * 每日同步
     */
    public void syncSignDailySync() {
        // Failures end in BizFallbackFactory's logging, so this returns normally even when the
        // remote call fails.
        bizFeignService.syncSignDailySync();
    }

    /**
     * 签到记录消息通知
     */
    public void syncSignNotification() {
        bizFeignService.syncSignNotification();
    }
}
