/*
 * One step of the invite award check; run returns a failing Message to stop the chain, and
 * getOrder takes the step's Spring order from FilterOrder by runtime class.
 */
package com.zennerix.localnews.user.activity.filter;

import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.core.Ordered;

/**
 * 邀请奖励过滤器
 */
public interface InviteAwardFilter extends Ordered {
    Message run(InviteProcessorContext context);

    default int getOrder() {
        return FilterOrder.getOrder(this.getClass());
    }
}
