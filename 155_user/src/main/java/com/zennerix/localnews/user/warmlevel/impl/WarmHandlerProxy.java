/*
 * Dispatches a user warm-value action to the handler registered for it, inside a transaction that
 * rolls back on any exception. Spring gathers every WarmActionHandler bean into a map keyed by the
 * enum each one supports. An action with no entry falls through to a default handler that only
 * reports failure. Each call wraps the request in a fresh context that carries a callback, and the
 * callback is told before any failure leaves. Retryable business errors are rethrown as
 * RetryException so the retry annotation can run the call again.
 */
package com.zennerix.localnews.user.warmlevel.impl;

import com.zennerix.localnews.user.enums.WarmRuleEnum;
import com.zennerix.localnews.user.exception.UserAccountException;
import com.zennerix.localnews.user.param.UserWarmActionParam;
import com.zennerix.localnews.user.warmlevel.impl.callback.DefaultWarmActionCallback;
import com.zennerix.localnews.user.warmlevel.impl.callback.WarmActionCallback;
import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;
import com.zennerix.localnews.user.warmlevel.impl.handler.DefaultWarmActionHandler;
import com.zennerix.localnews.user.warmlevel.impl.handler.WarmActionHandler;
import com.zennerix.newidea.component.vo.Message;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.retry.RetryException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 温暖值处理代理类
 */
@Component
@Transactional(rollbackFor = Exception.class)
public class WarmHandlerProxy {
    private static final Logger log = LoggerFactory.getLogger(WarmHandlerProxy.class);

    /**
     * Keyed by each handler's support() value; if two handlers return the same value, only the
     * later one in the list is kept, because put overwrites.
     */
    private Map<WarmRuleEnum, WarmActionHandler> handlerMap;

    /**
     * Created directly rather than injected, so it is never in handlerMap and only serves as the
     * getOrDefault fallback.
     */
    private WarmActionHandler defaultHandler = new DefaultWarmActionHandler();

    @Autowired
    public WarmHandlerProxy(List<WarmActionHandler> handlerList) {
        handlerMap = Maps.newHashMap();
        if (!CollectionUtils.isEmpty(handlerList)) {
            handlerList.forEach(handler -> handlerMap.put(handler.support(), handler));
        }
    }


    /**
     * 处理用户操作,RetryException {@link org.springframework.retry.RetryException} 抛出的异常会触发spring-retry的重试
     *
     * @param param 请求参数
     * @return 操作结果
     */
    @Retryable(RetryException.class)
    public Message handle(UserWarmActionParam param) {
        return handler(param, null);
    }

    /**
     * 处理用户操作,RetryException {@link org.springframework.retry.RetryException} 抛出的异常会触发spring-retry的重试
     *
     * @param param    请求参数
     * @param callback 事件回调
     * @return 操作结果
     */
    @Retryable(RetryException.class)
    public Message handler(UserWarmActionParam param, WarmActionCallback callback) {

        log.debug("进行账号操作，请求参数：{}", param);
        WarmActionContext context = new WarmActionContext(param);
        // A null callback becomes one whose hooks all do nothing, so the catch blocks below can
        // call it without null checks.
        if (null == callback) {
            callback = new DefaultWarmActionCallback();
        }
        context.setCallback(callback);

        try {
            WarmActionHandler handler = handlerMap.getOrDefault(context.getAction(), defaultHandler);
            log.debug("账号操作的Handler：{}", handler.getClass().getSimpleName());
            return handler.handle(context);
        } catch (UserAccountException e) {
            log.warn("处理温暖值发生业务异常，请求参数：{}，异常信息：{}:是否重试：{}", context, e.getMessage(), e.isRetryable());
            // A retryable UserAccountException triggers preRetry and is wrapped in RetryException,
            // the type named in @Retryable; any other UserAccountException triggers exception and
            // is rethrown unchanged.
            if (e.isRetryable()) {
                callback.preRetry(context);
                throw new RetryException(e.getMessage(), e);
            } else {
                callback.exception(context);
                throw e;
            }
        } catch (Exception e) {
            callback.exception(context);
            log.error("温暖值处理发生未预期的错误,请求参数：{}", context);
            log.error(e.getMessage(), e);
            throw e;
        }

    }
}
