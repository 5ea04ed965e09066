/*
 * Tries an in-place update, through the data channel proxy, of any record that some channel
 * supports.
 */
package com.zennerix.localnews.processer.impl;

import com.zennerix.localnews.processer.AbstractProcesser;
import com.zennerix.localnews.processer.ProcesserContext;

import org.springframework.stereotype.Component;

/**
 * 变更处理器: a record that is already stored is updated in place and the chain ends; a new record
 * goes on to the later processers (keywords, save).
 */
@Component
public class ModifyProcesser extends AbstractProcesser {

    @Override
    protected boolean execute(ProcesserContext context) {
        // A successful modify yields false here and a failed one yields true, so only records not
        // yet stored go on.
        return !dataChannelProxy.modify(context.getData());
    }

    @Override
    public boolean match(Object data) {
        return dataChannelProxy.supports(data);
    }
}
