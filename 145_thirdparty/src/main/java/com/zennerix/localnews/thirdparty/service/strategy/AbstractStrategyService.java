/*
 * Gives strategy implementations a shared way to get the mini-program client, taking it from
 * WxMaConfiguration keyed by the caller's appId.
 */
package com.zennerix.localnews.thirdparty.service.strategy;

import cn.binarywang.wx.miniapp.api.WxMaService;

import com.zennerix.localnews.thirdparty.config.WxMaConfiguration;

import org.springframework.stereotype.Component;

/**
 * 抽象支持类
 */
@Component
public abstract class AbstractStrategyService implements WxMinaAppStrategyService {

    protected WxMaService getWxMaService(String appId){
        return WxMaConfiguration.getMaService(appId);
    }
}
