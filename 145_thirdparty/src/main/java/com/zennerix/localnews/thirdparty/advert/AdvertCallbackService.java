package com.zennerix.localnews.thirdparty.advert;

import com.zennerix.localnews.thirdparty.param.AiqiyiAdvertCallbackParam;
import com.zennerix.localnews.thirdparty.param.BaiduAdvertCallbackParam;

/**
 * 广告回调服务
 */
public interface AdvertCallbackService {
    /**
     * 百度广告回调
     */
    void baiduCallback(BaiduAdvertCallbackParam baiduAdvertCallbackParam);

    /**
     * 爱奇艺广告回调
     */
    void aiqiyiCallback(AiqiyiAdvertCallbackParam aiqiyiAdvertCallbackParam);

    /**
     * 广告激活
     */
    boolean triggerCallback(String androidId);
}
