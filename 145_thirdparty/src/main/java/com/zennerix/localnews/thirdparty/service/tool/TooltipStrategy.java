/*
 * Declares one contract that turns a tool entry and user id into tooltip text.
 */
package com.zennerix.localnews.thirdparty.service.tool;

import com.zennerix.localnews.thirdparty.vo.Tools;

public interface TooltipStrategy {
    String process(Tools toolInfo, Long userId);
}
