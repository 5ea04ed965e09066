/*
 * Delivers one payment callback context to every CallbackListener given to the constructor; as a
 * Spring component with a single constructor, it receives all listener beans of that type as this
 * list.
 */
package com.zennerix.localnews.payment.pay.callback.listener;

import com.zennerix.localnews.payment.dto.NotifyContext;
import com.gexin.fastjson.JSON;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 回调信息通知类
 */
@Component
public class CallbackNotifier {

    private static final Logger log = LoggerFactory.getLogger(CallbackNotifier.class);

    private List<CallbackListener> listeners;

    public CallbackNotifier(List<CallbackListener> listeners) {
        this.listeners = listeners;
    }

    public void callbackNotifyAll(NotifyContext notifyContext) {
        listeners.forEach(callbackListener -> {
            // Each listener runs in its own try, so its exception is logged with the context as
            // JSON and the remaining listeners still run.
            try{
                callbackListener.callbackNotify(notifyContext);
            }catch (Exception e){
                log.error("调用: {} 的通知方法失败 context: {}", callbackListener.getClass(), JSON.toJSONString(notifyContext), e);
            }
        });
    }

}
