/*
 * Lets every popup show with no limit: judge always returns true and cache keeps nothing. No state
 * is read or written, and call order does not matter.
 */
package com.zennerix.localnews.thirdparty.service.popstrategy.impl;

import com.zennerix.localnews.thirdparty.service.popinstance.PopContext;

import org.springframework.stereotype.Service;

/**
 * 默认弹窗策略
 **/
@Service
public class PopDefaultStrategy extends AbstractPopStrategy {


    /**
     * 默认弹窗都可以弹出
     *
     * @param popContext 弹窗上下文
     * @return 是否弹出
     */
    @Override
    public boolean judge(PopContext popContext) {
        return true;
    }

    /**
     * 默认弹窗不缓存信息
     *
     * @param popContext 弹窗上下文
     */
    @Override
    public void cache(PopContext popContext) {
        return;
    }
}
