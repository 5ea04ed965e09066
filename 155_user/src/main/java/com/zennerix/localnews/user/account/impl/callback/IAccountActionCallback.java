/*
 * Hooks an account action can call at each stage of its run. Each method defaults to a no-op, so
 * an implementation overrides only the stages it needs.
 */
package com.zennerix.localnews.user.account.impl.callback;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;

/**
 * 账户行为回调
 *
 */
public interface IAccountActionCallback {

    default void preAction(AccountActionContext context) {
    }

    default void postAction(AccountActionContext context) {
    }

    default void failed(AccountActionContext context) {
    }

    default void exception(AccountActionContext context) {
    }

    /**
     * 每次重试前调用
     *
     * @param context 上下文
     */
    default void preRetry(AccountActionContext context) {
    }


}
