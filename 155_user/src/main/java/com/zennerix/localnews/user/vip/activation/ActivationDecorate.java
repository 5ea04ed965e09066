/*
 * Contract for activating a code on behalf of a user.
 */
package com.zennerix.localnews.user.vip.activation;

public interface ActivationDecorate {
    boolean activationCode(String code,Long userId);
}
