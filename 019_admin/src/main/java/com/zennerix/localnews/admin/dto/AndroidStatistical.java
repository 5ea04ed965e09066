/*
 * Subclass of PushMessageStatistical whose constructor stores the given platform string through
 * the inherited setter.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.localnews.msg.dto.PushMessageStatistical;

public class AndroidStatistical extends PushMessageStatistical {

    public AndroidStatistical(String platform) {
        super();
        this.setPushPlatform(platform);
    }
}
