package com.zennerix.localnews.payment.pay.callback.listener;

import com.zennerix.localnews.payment.dto.NotifyContext;

/**
 * 回调监听
 */
public interface CallbackListener {

    /**
     * 收到回调后，自动调用
     * @param notifyContext 回调信息
     */
    void callbackNotify(NotifyContext notifyContext);
}
