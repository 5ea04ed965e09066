package com.zennerix.localnews.activity.service.impl;

import com.zennerix.localnews.activity.config.HelpInfoProperties;
import com.zennerix.localnews.activity.service.HelpInfoFacadeService;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;

import java.util.Arrays;
import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * 助力活动对外接口：活动开启、在活动时间内、且用户所在地区是活动区域时，给出首页弹窗地址
 */
@Service
public class HelpInfoFacadeServiceImpl implements HelpInfoFacadeService {

    /** 活动状态：开启 */
    private static final int STATE_ON = 1;

    private final HelpInfoProperties helpInfoProperties;

    public HelpInfoFacadeServiceImpl(HelpInfoProperties helpInfoProperties) {
        this.helpInfoProperties = helpInfoProperties;
    }

    @Override
    public String getHomeWindowUrl(Long uid, String areaCode, String appVersion) {
        if (helpInfoProperties.getState() == null || helpInfoProperties.getState() != STATE_ON) {
            return null;
        }
        if (StringUtils.isBlank(areaCode) || StringUtils.isBlank(helpInfoProperties.getActiveArea())
                || !Arrays.asList(helpInfoProperties.getActiveArea().split(",")).contains(areaCode)) {
            return null;
        }
        Date now = new Date();
        Date start = StringUtils.isBlank(helpInfoProperties.getStartTime()) ? null
                : DateUtils.parseDateTime(helpInfoProperties.getStartTime());
        Date end = StringUtils.isBlank(helpInfoProperties.getEndTime()) ? null
                : DateUtils.parseDateTime(helpInfoProperties.getEndTime());
        if ((start != null && now.before(start)) || (end != null && now.after(end))) {
            return null;
        }
        return helpInfoProperties.getHomeWindowUrl();
    }
}
