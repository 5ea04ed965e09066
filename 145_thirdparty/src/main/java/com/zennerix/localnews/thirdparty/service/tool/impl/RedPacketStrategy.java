/*
 * Returns the configured red-packet tooltip text when the facade reports an available red packet
 * for the user, or null otherwise.
 */
package com.zennerix.localnews.thirdparty.service.tool.impl;

import com.zennerix.localnews.activity.service.RedPacketFacadeService;
import com.zennerix.localnews.thirdparty.config.TooltipProperties;
import com.zennerix.localnews.thirdparty.service.tool.TooltipStrategy;
import com.zennerix.localnews.thirdparty.vo.Tools;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RedPacketStrategy implements TooltipStrategy {
    @Autowired
    private RedPacketFacadeService redPacketFacadeService;
    @Autowired
    private TooltipProperties tooltipProperties;

    @Override
    public String process(Tools toolInfo, Long userId) {
        // Availability is checked in the area given by the tool entry, not by the user alone.
        if (redPacketFacadeService.getHasAvailableRedPacket(userId, toolInfo.getAreaCode())) {
            return tooltipProperties.getRedPacket();
        }
        // No red packet is available, so callers receive null instead of tooltip text.
        return null;
    }
}
