/*
 * Saves any data that reaches it through the data channel proxy and then ends the chain, because
 * match accepts every object and execute always returns false.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;

import org.springframework.stereotype.Component;

/**
 * 保存操作
 *
 */
@Component
public class SaveProcesser extends AbstractProcesser {
    /**
     * 保存操作
     *
     * @param context
     * @return
     */
    @Override
    protected boolean execute(ProcesserContext context) {
        dataChannelProxy.save(context.getData());
        return false;
    }


    @Override
    public boolean match(Object data) {
        return true;
    }
}
