/*
 * Contract for a check run against an account action context; by default a failed check asks for
 * no retry.
 */
package com.zennerix.localnews.user.account.impl.rule;

import com.zennerix.localnews.user.account.impl.context.AccountActionContext;

public interface IRule {
    boolean apply(AccountActionContext context);

    default boolean retryOnFailed() {
        return false;
    }
}
