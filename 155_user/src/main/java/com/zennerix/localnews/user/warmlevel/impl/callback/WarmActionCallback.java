package com.zennerix.localnews.user.warmlevel.impl.callback;

import com.zennerix.localnews.user.warmlevel.impl.context.WarmActionContext;

/**
 * 温暖值操作处理过程回调接口
 */
public interface WarmActionCallback {


    /**
     * 在真正执行动作之前触发
     *
     * @param context 处理上下文
     */
    default void preAction(WarmActionContext context) {
        // do nothing
    }

    /**
     * 在执行动作之后触发
     *
     * @param context 处理上下文
     */
    default void postAction(WarmActionContext context) {
        // do nothing
    }

    /**
     * 温暖值操作失败回调
     *
     * @param context WarmActionContext
     */
    default void failed(WarmActionContext context) {
        // do nothing
    }

    /**
     * 处理过程中遇到异常触发
     *
     * @param context 处理上下文
     */
    default void exception(WarmActionContext context) {
        // do nothing
    }

    /**
     * 重试之前触发
     *
     * @param context 处理上下文
     */
    default void preRetry(WarmActionContext context) {
        // do nothing
    }

}
