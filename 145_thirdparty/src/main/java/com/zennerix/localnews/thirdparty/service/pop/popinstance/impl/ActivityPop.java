/*
 * Activity promotion popup that asks the help-info service for a home-window URL, using the user's
 * id, area code and area name, and shows that URL when one comes back.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.activity.service.HelpInfoFacadeService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.pop.PopTypeEnum;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.newidea.component.tools.StringUtils;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Desc: 活动推广弹窗
 */
@Slf4j
@Service
public class ActivityPop extends AbstractPop{

    @Autowired
    private HelpInfoFacadeService helpInfoFacadeService;

    @Override
    public boolean filter(PopContext context) {
        // Start and end timestamps bracket the service call in the debug log.
        log.debug("开始处理活动弹窗，开始时间：" + System.currentTimeMillis());
        boolean result = false;
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        String homeWindowUrl = helpInfoFacadeService.getHomeWindowUrl(homeWindowParam.getUserId(), homeWindowParam.getAreaCode(), homeWindowParam.getAreaName());
        // A blank or null URL leaves the context's HomeWindowDTO untouched and returns false;
        // otherwise the DTO carries the ACTIVITY_POP type and the URL.
        if (StringUtils.isNotBlank(homeWindowUrl)) {
            context.setHomeWindowDTO(new HomeWindowDTO(PopTypeEnum.ACTIVITY_POP.getType(), homeWindowUrl));
            result = true;
        }
        log.debug("结束处理活动弹窗，结束时间：" + System.currentTimeMillis());
        return result;
    }



}
