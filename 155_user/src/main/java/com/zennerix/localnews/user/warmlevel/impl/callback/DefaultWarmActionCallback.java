/*
 * Callback that keeps every no-op default hook of WarmActionCallback.
 */
package com.zennerix.localnews.user.warmlevel.impl.callback;

public class DefaultWarmActionCallback implements WarmActionCallback {
}
