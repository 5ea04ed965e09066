/*
 * Nodes share one PopContext, so the params each node adds stay in the context for every later
 * node.
 */
package com.zennerix.localnews.thirdparty.service.pop.popinstance.impl;

import com.zennerix.localnews.thirdparty.service.pop.popinstance.Pop;
import com.zennerix.localnews.thirdparty.service.pop.popinstance.PopContext;
import com.zennerix.localnews.thirdparty.service.pop.popstrategy.PopStrategy;

import java.util.Map;
import java.util.Objects;

/**
 * 弹窗责任链的节点: 先把本弹窗的配置参数 (key/num/dayNum...) 放进上下文, 由弹出策略判断是否还能弹出,
 * 再由具体弹窗判断是否满足弹出条件; 满足时记录弹出缓存并结束, 否则交给下一个弹窗
 */
public abstract class AbstractPop implements Pop {

    private Pop next;

    private PopStrategy popStrategy;

    private Map<String, Object> param;

    @Override
    public Pop next() {
        return next;
    }

    @Override
    public void setNext(Pop next) {
        this.next = next;
    }

    @Override
    public void process(PopContext context) {
        if (Objects.nonNull(param)) {
            // putAll runs before the strategy so it reads this pop's values; a later node with the
            // same key overwrites an earlier node's value.
            context.getParamMap().putAll(param);
        }
        // The && short-circuits: when the strategy refuses, filter never runs and so never fills
        // the context.
        if (beforeFilter(context) && filter(context)) {
            afterFilter(context);
            return;
        }
        if (Objects.nonNull(next)) {
            // The last node has no next, so a chain where no pop accepts shows nothing.
            next.process(context);
        }
    }

    @Override
    public boolean beforeFilter(PopContext context) {
        // No strategy means no frequency limit: always allowed, and afterFilter caches nothing.
        return Objects.isNull(popStrategy) || popStrategy.judge(context);
    }

    @Override
    public void afterFilter(PopContext context) {
        if (Objects.nonNull(popStrategy)) {
            popStrategy.cache(context);
        }
    }

    @Override
    public void setPopStrategy(PopStrategy popStrategy) {
        this.popStrategy = popStrategy;
    }

    @Override
    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    /**
     * 是否满足弹出条件, 满足时把弹窗内容放进 context 的 homeWindowDTO
     */
    abstract boolean filter(PopContext context);
}
