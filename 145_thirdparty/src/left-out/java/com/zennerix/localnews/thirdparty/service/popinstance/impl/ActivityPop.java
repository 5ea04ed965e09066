/*
 * Decides whether to show the activity window: beforeFilter tags the context with key ACTIVITY_POP
 * and num 1 and asks the daily strategy, filter asks the help info service for a window URL, and
 * afterFilter hands the context to the strategy's cache step.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.activity.service.HelpInfoFacadeService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;
import com.zennerix.newidea.component.tools.StringUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class ActivityPop extends AbstractPop {

    @Autowired
    private HelpInfoFacadeService helpInfoFacadeService;

    @Autowired
    @Qualifier("popDailyStrategy")
    private PopStrategy popStrategy;

    /**
     *
     * @param context 全局参数
     * @return
     *      true:命中
     *      false:不命中
     */
    @Override
    public boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        // Throws NullPointerException if the context has no HomeWindowParam; userId, areaCode and
        // areaName go to the service unchanged.
        String homeWindowUrl = helpInfoFacadeService.getHomeWindowUrl(homeWindowParam.getUserId(), homeWindowParam.getAreaCode(), homeWindowParam.getAreaName());
        // Only a URL that passes isNotBlank produces a window; otherwise the context's DTO is left
        // as it was.
        if (StringUtils.isNotBlank(homeWindowUrl)) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            homeWindowDTO.setUrl(homeWindowUrl);
            // 10010 is the same type code that HomePagePop sets for its URL window.
            homeWindowDTO.setType(10010);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }
        return false;
    }

    @Override
    boolean beforeFilter(PopContext context) {
        context.getParamMap().put("num", 1);
        context.getParamMap().put("key", "ACTIVITY_POP");
        return popStrategy.judge(context);
    }

    @Override
    void afterFilter(PopContext context) {
        popStrategy.cache(context);
    }


}
