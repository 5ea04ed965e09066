/*
 * One channel and its sort position, both typed as Object.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class UserChannelEditParam {
    private Object channelId;
    private Object sort;
}
