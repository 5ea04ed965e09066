/*
 * Unchecked, so callers need no throws clause; the one-argument constructor marks the failure as
 * not retryable, and the flag cannot change once the exception is built.
 */
package com.zennerix.localnews.user.exception;

/**
 * Business failure of an account action; retryable tells whether running the action again may
 * succeed (e.g. an optimistic-lock conflict).
 */
public class UserAccountException extends RuntimeException {

    private final boolean retryable;

    public UserAccountException(String message, boolean retryable) {
        super(message);
        this.retryable = retryable;
    }

    public UserAccountException(String message) {
        this(message, false);
    }

    public boolean isRetryable() {
        return retryable;
    }
}
