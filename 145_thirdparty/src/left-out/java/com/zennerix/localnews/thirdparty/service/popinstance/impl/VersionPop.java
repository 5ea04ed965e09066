/*
 * Offers an app version window: beforeFilter tags key VERSION_POP and asks the default strategy,
 * filter fetches version info for the request and the client IP, and afterFilter runs the
 * strategy's cache step.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.base.service.AppVersionSupplyService;
import com.zennerix.localnews.common.dto.AppVersionDTO;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class VersionPop extends AbstractPop {
    @Autowired
    private AppVersionSupplyService appVersionSupplyService;

    @Autowired
    @Qualifier("popDefaultStrategy")
    private PopStrategy popStrategy;

    /**
     *
     * @param context 入口参数
     * @return true:命中，false:不命中
     */
    @Override
    public boolean filter(PopContext context) {
        HomeWindowParam homeWindowParam = context.getHomeWindowParam();
        AppVersionDTO appVersionDTO = appVersionSupplyService.getAppVersion(homeWindowParam, homeWindowParam.getIp());

        // Only isForce values 0 and 1 produce a window; a null or other value such as 2, or no
        // version info at all, gives no match.
        if (appVersionDTO != null
                && appVersionDTO.getIsForce() != null
                && (0 == appVersionDTO.getIsForce() || 1 == appVersionDTO.getIsForce())) {
            HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
            // The whole version DTO goes to the client under type 10000.
            homeWindowDTO.setAppVersionDTO(appVersionDTO);
            homeWindowDTO.setType(10000);
            context.setHomeWindowDTO(homeWindowDTO);
            return true;
        }
        return false;
    }

    @Override
    boolean beforeFilter(PopContext context) {
        context.getParamMap().put("key", "VERSION_POP");
        return popStrategy.judge(context);
    }

    @Override
    void afterFilter(PopContext context) {
        popStrategy.cache(context);
    }
}
