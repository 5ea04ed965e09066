/*
 * Carries one event's parameter, a string-keyed map of prepared data and a result Message on a
 * single mutable instance that callers fill and read in turn.
 */
package com.zennerix.localnews.market.order.group.statemerchine.context;

import com.zennerix.newidea.component.vo.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 状态机一次事件处理的上下文：事件参数、事件前准备好的数据（订单、商品、优惠券…）以及 action 的执行结果。
 * 作为 spring message 的 header 随事件传递，action / 拦截器 / 监听器共享同一个实例。
 */
public class ParamContext<P> {

    private final P param;

    private final Map<String, Object> contextParams = new HashMap<>();

    private Message result;

    public ParamContext(P param) {
        this.param = param;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam() {
        return (T) param;
    }

    @SuppressWarnings("unchecked")
    public <T> T getContextParam(String key) {
        return (T) contextParams.get(key);
    }

    /**
     * Overwrites any earlier value under the same key and returns this, so calls can be chained.
     */
    public ParamContext<P> addContextParam(String key, Object value) {
        contextParams.put(key, value);
        return this;
    }

    /**
     * Returns the live map, so changes made through it are seen by every holder of this context.
     */
    public Map<String, Object> getContextParams() {
        return contextParams;
    }

    public Message getResult() {
        return result;
    }

    public void setResult(Message result) {
        this.result = result;
    }
}
