/*
 * Gives callback listeners a two-step shape: callbackNotify asks preCheck whether the context
 * concerns this listener and only then hands it to the subclass's doCallbackNotify, so subclasses
 * filter by overriding preCheck and put their work in doCallbackNotify.
 */
package com.zennerix.localnews.payment.pay.callback.listener.impl;

import com.zennerix.localnews.payment.dto.NotifyContext;
import com.zennerix.localnews.payment.pay.callback.listener.CallbackListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 监听抽象类
 * @see AbstractCallbackListener#preCheck(com.zennerix.localnews.payment.dto.NotifyContext)  控制是否继续执行监听方法，默认true
 * @see AbstractCallbackListener#doCallbackNotify(com.zennerix.localnews.payment.dto.NotifyContext) 真实调用回调方法
 */
public abstract class AbstractCallbackListener implements CallbackListener {

    private static final Logger log = LoggerFactory.getLogger(AbstractCallbackListener.class);

    @Override
    public void callbackNotify(NotifyContext notifyContext) {
        // A false preCheck ends the call quietly with nothing logged, so filtered contexts leave
        // no trace.
        if (!preCheck(notifyContext)) {
            // 不符合条件，则直接不再往下执行
            return;
        }
        doCallbackNotify(notifyContext);
    }

    /**
     * 回调通知预处理，空实现默认返回true
     * @param notifyContext 信息
     * @return 是否继续执行回调通知方法
     */
    protected boolean preCheck(NotifyContext notifyContext){
        return true;
    }

    /**
     * 回调通知实现
     * @param notifyContext 信息
     */
    protected abstract void doCallbackNotify(NotifyContext notifyContext);
}
