/*
 * Same-city barrel for the weighted handlers: it prepares or checks the same-city queue and, when
 * users are available, takes the weight-based share of the page.
 */
package com.zennerix.localnews.user.service.barrels.weight;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.service.barrels.BarrelSupport;
import com.zennerix.localnews.user.service.handler.WeightAlternateBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightDefaultBarrelHandler;
import com.zennerix.localnews.user.service.handler.WeightPreferredBarrelHandler;

import org.springframework.stereotype.Service;

/**
 * @Description：正常桶
 */
@BarrelSupport({WeightPreferredBarrelHandler.class,
        WeightDefaultBarrelHandler.class, WeightAlternateBarrelHandler.class})
@Service
public class WeightSameCityNativeBarrel extends AbstractWeightBarrelChoose {
    @Override
    protected Boolean doInvoke(NativeRecommendContext recommendContext) {
        // A null count makes doSameCityInvoke use the weight percent; false is returned when no
        // same-city users are available.
        if (this.preSameCityInvoke(recommendContext)) {
            return doSameCityInvoke(recommendContext, null);
        }
        return false;
    }
}
