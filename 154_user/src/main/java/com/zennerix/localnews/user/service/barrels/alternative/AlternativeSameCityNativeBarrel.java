/*
 * Barrel that reads nothing from the context and always answers true; invoke and getOrder are
 * inherited unchanged from AbstractBarrelChoose.
 */
package com.zennerix.localnews.user.service.barrels.alternative;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.service.barrels.AbstractBarrelChoose;

import org.springframework.stereotype.Service;

/**
 * @Description：备用桶
 */
@Service
public class AlternativeSameCityNativeBarrel extends AbstractBarrelChoose {
    @Override
    protected Boolean doInvoke(NativeRecommendContext recommendContext) {
        return true;
    }
}
