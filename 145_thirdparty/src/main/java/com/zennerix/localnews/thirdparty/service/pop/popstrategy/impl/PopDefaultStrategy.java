/*
 * Always allows the pop and records nothing, so pops on this strategy keep no Redis state.
 */
package com.zennerix.localnews.thirdparty.service.pop.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;

import org.springframework.stereotype.Service;

/**
 * @description: 默认策略 总是弹出
 */
@Service
public class PopDefaultStrategy extends AbstractPopStrategy {

    @Override
    public boolean judge(PopContext popContext) {
        return true;
    }

    /**
     * Left empty because there is no state to save.
     */
    @Override
    public void cache(PopContext popContext) {

    }
}
