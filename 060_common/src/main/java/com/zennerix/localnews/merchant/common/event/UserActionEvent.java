/*
 * Base of the user action events. A subclass reports its action through getAction. setUserId is
 * declared to return UserActionEvent, so in a chain, subclass-only setters must come before it.
 */
package com.zennerix.localnews.merchant.common.event;

import com.zennerix.localnews.merchant.common.enums.UserActionEnum;

/**
 * A merchant-side user action posted on the user action event bus (comment, note, share, view...); the
 * subclass names the action.
 */
public abstract class UserActionEvent {

    /** 产生行为的用户 */
    private Long userId;

    public abstract UserActionEnum getAction();

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns this so calls chain, e.g. NoteActionEvent.of().setLastNoteId(id).setUserId(userId).
     */
    public UserActionEvent setUserId(Long userId) {
        this.userId = userId;
        return this;
    }
}
