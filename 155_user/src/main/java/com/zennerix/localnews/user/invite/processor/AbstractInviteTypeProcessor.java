/*
 * Template for invite-type processors. afterInvited simply delegates to callback, which each
 * concrete processor implements to build the Message for its invite type.
 */
package com.zennerix.localnews.user.invite.processor;

import com.zennerix.localnews.user.invite.InviteProcessorContext;
import com.zennerix.localnews.user.invite.InviteTypeProcessor;
import com.zennerix.newidea.component.vo.Message;

/**
 * Base of the invite-type processors: afterInvited runs the type's own callback.
 */
public abstract class AbstractInviteTypeProcessor implements InviteTypeProcessor {

    /** Title shown for an invite whose type sets no title of its own. */
    protected String defaultInviteMsg = "邀请了你";

    @Override
    public Message afterInvited(InviteProcessorContext context) {
        return callback(context);
    }

    /**
     * Package-private and abstract, so only subclasses in this package can supply it.
     */
    abstract Message callback(InviteProcessorContext context);
}
