/*
 * Binds a push token and its platform to one user.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class PushParam {
    private String pushToken;
    private Long userId;
    private String pushPlatform;
}
