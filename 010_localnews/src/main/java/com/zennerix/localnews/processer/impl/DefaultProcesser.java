package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.IProcesser;
import com.zennerix.localnews.processer.ProcesserContext;

/**
 * 默认
 */
public class DefaultProcesser extends AbstractProcesser {
    /**
     * Terminal node of the chain. match is always false, so process calls next(), which returns
     * null here.
     */
    @Override
    protected boolean execute(ProcesserContext context) {
        return false;
    }

    @Override
    public boolean match(Object data) {
        return false;
    }

    /**
     * Returning null means the chain must never reach this node's process, or next().process
     * throws NullPointerException.
     */
    @Override
    public IProcesser next() {
        return null;
    }

    @Override
    public void setNext(IProcesser processer) {

    }
}
