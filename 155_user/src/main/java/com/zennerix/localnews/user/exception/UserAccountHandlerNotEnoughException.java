/*
 * Unchecked exception thrown when a user's balance cannot cover a request.
 */
package com.zennerix.localnews.user.exception;

/**
 * 用户余额不足
 */
public class UserAccountHandlerNotEnoughException extends RuntimeException{
    public UserAccountHandlerNotEnoughException() {
        super("用户没有足够的余额");
    }
}
