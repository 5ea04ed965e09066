/*
 * Subclass of PushMessageStatistical whose constructor stores the given platform string through
 * the inherited setter.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.msg.dto.PushMessageStatistical;

public class IosStatistical extends PushMessageStatistical {

    public IosStatistical(String platform) {
        super();
        this.setPushPlatform(platform);
    }
}
