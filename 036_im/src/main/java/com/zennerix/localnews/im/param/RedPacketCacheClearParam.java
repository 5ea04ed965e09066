/*
 * Describes one red packet cache clear: which action to take, which red packet or timing plan it
 * targets, and an optional delay in seconds.
 */
package com.zennerix.localnews.im.param;

import com.zennerix.localnews.im.en.RedPacketAction;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The builder and both constructors support fluent construction in code and no-arg creation by
 * frameworks.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RedPacketCacheClearParam {

    private RedPacketAction action;

    private Long redPacketId;

    private Long timingRedPacketPlanId;

    private Boolean delay;

    private Integer delaySecond;
}
