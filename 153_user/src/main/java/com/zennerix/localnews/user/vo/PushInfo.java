/*
 * A user's push token and the platform it belongs to.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class PushInfo {
    private Long userId;
    private String pushToken;
    private String pushPlatform;
}
