/*
 * Spring component that registers under the weight key "alternate" and returns the context's
 * stored result when it is reached.
 */
package com.zennerix.localnews.user.service.handler;

import com.zennerix.localnews.user.param.NativeRecommendContext;

import org.springframework.stereotype.Component;

/**
 * Weighted handler "alternate": it applies when the formula configured for "alternate" allows the request,
 * and hands back the recommendation result gathered in the context.
 */
@Component
public class WeightAlternateBarrelHandler extends AbstractWeightBarrelHandler<NativeRecommendContext> {

    @Override
    @SuppressWarnings("unchecked")
    protected <R> R doHandle(NativeRecommendContext param) {
        // The cast is unchecked, so a mismatch surfaces only as a ClassCastException where the
        // caller assigns the result to a type other than the stored one.
        return (R) param.getResult();
    }

    @Override
    public String supportWeight() {
        // HandlerOrder ranks this class third, after preferred and default.
        return "alternate";
    }
}
