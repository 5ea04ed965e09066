/*
 * Builder-made result carrying how many users a batch push reached.
 */
package com.zennerix.localnews.im.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PrivateChatBatchPushResData {

    private Long pushedUserCount;
}
