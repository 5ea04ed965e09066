/*
 * Contract for home popups: builds a HomeWindowDTO from a HomeWindowParam and adds a privacy-popup
 * cache key per member id.
 */
package com.zennerix.localnews.thirdparty.service;

import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;

public interface PopService {
    /**
     * 获取首页弹窗广告
     *
     * @param param 首页弹窗入参
     */
    HomeWindowDTO getHomeWindow(HomeWindowParam param);

    /**
     * 增加弹窗键
     *
     * @param mbId
     */
    void addPrivacyPopCache(Long mbId);
}
