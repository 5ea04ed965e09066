package com.zennerix.localnews.user.account.impl.callback;

/**
 * 账户行为回调
 *
 */
public class DefaultAccountActionCallback implements IAccountActionCallback {
}
