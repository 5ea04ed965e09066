/*
 * Returns the help campaign's home popup URL when HelpInfoService reports the area as active
 * (campaign switched on, inside its time window, and area listed), and null otherwise.
 */
package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.config.HelpInfoProperties;
import com.zennerix.localnews.activity.service.HelpInfoFacadeService;
import com.zennerix.localnews.activity.service.HelpInfoService;

import org.springframework.stereotype.Service;

/**
 * 助力活动对外接口：活动开启、在活动时间内、且用户所在地区是活动区域时，给出首页弹窗地址
 */
@Service
public class HelpInfoFacadeServiceImpl implements HelpInfoFacadeService {

    private final HelpInfoProperties helpInfoProperties;

    private final HelpInfoService helpInfoService;

    public HelpInfoFacadeServiceImpl(HelpInfoProperties helpInfoProperties, HelpInfoService helpInfoService) {
        this.helpInfoProperties = helpInfoProperties;
        this.helpInfoService = helpInfoService;
    }

    @Override
    public String getHomeWindowUrl(Long uid, String areaCode, String appVersion) {
        // uid and appVersion do not affect the result; only the area code is checked.
        return helpInfoService.isActiveArea(areaCode) ? helpInfoProperties.getHomeWindowUrl() : null;
    }
}
