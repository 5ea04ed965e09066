/*
 * Last weighted barrel: when the page is still short and same-city is not switched off, it asks
 * the same-city queue for exactly the missing count, then always returns true.
 */
package com.zennerix.localnews.user.service.barrels.weight;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.service.barrels.BarrelSupport;
import com.zennerix.localnews.user.service.handler.WeightAlternateBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightDefaultBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightPreferredBarrelHandler;

import org.springframework.stereotype.Service;

/**
 * @Description：应急桶
 */
@BarrelSupport({WeightPreferredBarrelHandler.class,
        WeightDefaultBarrelHandler.class, WeightAlternateBarrelHandler.class})
@Service
public class WeightEmergencyNativeBarrel extends AbstractWeightBarrelChoose {
    @Override
    protected Boolean doInvoke(NativeRecommendContext recommendContext) {
        //如果数据不够并且允许推荐同城，从同城取
        if (recommendContext.getResult().size() < recommendContext.getPageSize() && (0 != recommendContext.getHasSameCity())) {
            // Page size 10 with 6 results asks for 4; if the queue holds only 2, both are taken
            // and hasSameCity drops to 0.
            Long size = Long.valueOf(recommendContext.getPageSize()) - recommendContext.getResult().size();
            doSameCityInvoke(recommendContext, size);
        }
        return true;
    }
}
