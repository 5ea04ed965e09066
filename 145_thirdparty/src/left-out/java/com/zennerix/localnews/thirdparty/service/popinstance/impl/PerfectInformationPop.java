/*
 * Prompts users whose profile is not complete, except in one excluded area code. beforeFilter puts
 * dayNum 7, a key and num 1 into the context and asks the once strategy. filter checks
 * completeness and records the outcome in the cache entry for its key. afterFilter runs the
 * strategy's cache step.
 */
package com.zennerix.localnews.thirdparty.service.popinstance.impl;

import com.zennerix.localnews.integration.UserIntegrationService;
import com.zennerix.localnews.thirdparty.dto.HomeWindowDTO;
import com.zennerix.localnews.thirdparty.param.HomeWindowParam;
import com.zennerix.localnews.thirdparty.service.popinstance.PopCache;
import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.popstrategy.PopStrategy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class PerfectInformationPop extends AbstractPop {

    private static final Logger log = LoggerFactory.getLogger(PerfectInformationPop.class);

    private static final String KEY = "PERFECT_INFORMATION_POP";
    private static final int DAY_NUM = 7;

    /**
     * A request with exactly this area code never pops and leaves the cache entry untouched; the
     * comparison starts from the constant, so a null area code does not throw and counts as
     * another area.
     */
    private static final String GD_AREACODE = "341822000000";

    @Autowired
    @Qualifier("popOnceStrategy")
    private PopStrategy popStrategy;

    @Autowired
    UserIntegrationService userIntegrationService;


    @Override
    boolean filter(PopContext context) {
        HomeWindowParam param = context.getHomeWindowParam();
        //该区域不弹窗
        if (!GD_AREACODE.equals(param.getAreaCode())) {
            Boolean completeFlag = userIntegrationService.checkInfoComplete(param.getUserId());
            // Unboxing throws NullPointerException if the service returns null instead of a
            // Boolean.
            boolean ispop = !completeFlag;
            // The context's cacheMap must already hold an entry under KEY; a missing map or entry
            // throws here or at setPopUp.
            PopCache popCache = context.getCacheMap().get(KEY);
            // popUp is written for both outcomes, so a complete profile stores false.
            popCache.setPopUp(ispop);

            if (ispop) {
                HomeWindowDTO homeWindowDTO = new HomeWindowDTO();
                homeWindowDTO.setType(10006);
                context.setHomeWindowDTO(homeWindowDTO);
                // The current epoch milliseconds are stored only when the window is shown.
                popCache.addParam("lastModifyTime", System.currentTimeMillis());
            }

            return ispop;
        }

        return false;
    }


    @Override
    boolean beforeFilter(PopContext context) {
        context.getParamMap().put("dayNum",DAY_NUM);
        // This literal equals KEY, which filter uses to find its cache entry, so the two must
        // change together.
        context.getParamMap().put("key", "PERFECT_INFORMATION_POP");
        context.getParamMap().put("num", 1);

        return popStrategy.judge(context);
    }

    @Override
    void afterFilter(PopContext context) {
        popStrategy.cache(context);
    }

}
