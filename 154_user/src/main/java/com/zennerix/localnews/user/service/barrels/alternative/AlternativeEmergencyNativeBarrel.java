/*
 * Barrel whose doInvoke leaves the context untouched and always returns true; invoke and the order
 * lookup by class come from AbstractBarrelChoose.
 */
package com.zennerix.localnews.user.service.barrels.alternative;

import com.zennerix.localnews.user.param.NativeRecommendContext;
import com.zennerix.localnews.user.service.barrels.AbstractBarrelChoose;

import org.springframework.stereotype.Service;

/**
 * @Description：备用桶
 */
@Service
public class AlternativeEmergencyNativeBarrel extends AbstractBarrelChoose {
    @Override
    protected Boolean doInvoke(NativeRecommendContext recommendContext) {
        return true;
    }
}
