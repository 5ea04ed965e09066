/*
 * Base for a chain of processors. process asks match about the context's data, runs execute on a
 * match, and passes the same context to next() unless execute returned false. A non-matching node
 * simply forwards the context. When no successor was set, next() supplies a DefaultProcesser,
 * which ends the chain.
 */
package com.zennerix.localnews.processer;

import com.zennerix.localnews.channel.DataChannelProxy;
import com.zennerix.localnews.constant.ProcesserOrder;
import com.zennerix.localnews.processer.impl.DefaultProcesser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 新闻处理器
 *
 */
public abstract class AbstractProcesser implements IProcesser {

    protected Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    protected DataChannelProxy dataChannelProxy;

    private IProcesser nextProcesser;

    protected abstract boolean execute(ProcesserContext context);

    @Override
    public int getOrder() {
        // Looked up by the concrete subclass, since getClass() resolves at runtime.
        return ProcesserOrder.get(this.getClass());
    }

    @Override
    public IProcesser next() {
        if (null == nextProcesser) {
            // A new instance is built on each call and never stored in nextProcesser.
            return new DefaultProcesser();
        } else {
            return nextProcesser;
        }
    }

    @Override
    public void setNext(IProcesser processer) {
        this.nextProcesser = processer;
    }

    @Override
    public void process(ProcesserContext context) {
        //如果匹配，处理之后传递给下一个处理器，如果不匹配，则直接传递给下一个处理器
        if (match(context.getData())) {
            // A false result stops this context here, and no later node runs.
            if (execute(context)) {
                next().process(context);
            }
        } else {
            next().process(context);
        }
    }
}
