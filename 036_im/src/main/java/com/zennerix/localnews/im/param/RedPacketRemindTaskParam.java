/*
 * Pairs a timing red packet plan id with a notice type code.
 */
package com.zennerix.localnews.im.param;

import lombok.Data;

@Data
public class RedPacketRemindTaskParam {

    private Long timingRedPacketPlanId;

    private Byte noticeType;
}
