package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.IProcesser;
import com.zennerix.localnews.processer.ProcesserContext;

/**
 * 默认
 */
public class DefaultProcesser extends AbstractProcesser {
    /**
     * Terminal node of the chain. match is always true and execute returns false, so process ends
     * here and never calls next(), which returns null here.
     */
    @Override
    protected boolean execute(ProcesserContext context) {
        return false;
    }

    @Override
    public boolean match(Object data) {
        return true;
    }

    /**
     * Returns null: this node's process never calls next(), as its match is always true.
     */
    @Override
    public IProcesser next() {
        return null;
    }

    @Override
    public void setNext(IProcesser processer) {

    }
}
