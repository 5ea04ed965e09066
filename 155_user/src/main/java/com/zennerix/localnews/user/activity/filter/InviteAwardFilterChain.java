/*
 * Runs every InviteAwardFilter bean in FilterOrder's sequence against one invite context and
 * returns the first failure, or else a success carrying the normal award status under "status".
 */
package com.zennerix.localnews.user.activity.filter;

import com.zennerix.localnews.user.constant.UserInviteAwardStatusEnum;
import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.newidea.component.vo.Message;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.OrderComparator;
import org.springframework.stereotype.Component;

@Component
public class InviteAwardFilterChain {
    private List<InviteAwardFilter> filters;

    @Autowired
    public InviteAwardFilterChain(List<InviteAwardFilter> filters) {
        // OrderComparator.sort reorders the injected list in place by getOrder, so
        // ActivitySwitchFilter runs first and RiskFilter last.
        OrderComparator.sort(filters);
        this.filters = filters;
    }

    public Message execute(InviteProcessorContext context) {
        for (InviteAwardFilter filter : filters) {
            Message message = filter.run(context);
            // A null result, as NewEquipmentFilter gives for an effective invite, counts as a
            // pass, and the loop goes on to the next filter.
            if (null != message && !message.isSuccess()) {
                return message;
            }
        }
        return Message.build().addParam("status", UserInviteAwardStatusEnum.NORAML.getCode());
    }
}
