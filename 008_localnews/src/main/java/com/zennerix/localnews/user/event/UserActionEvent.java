/*
 * A base event that holds the acting user id. Subclasses supply getAction, and setUserId returns
 * the event so it can be built and posted in one expression.
 */
package com.zennerix.localnews.user.event;

import com.zennerix.localnews.user.enums.UserActionEnum;

/**
 * A user action posted on the user action event bus; the subclass names the action.
 */
public abstract class UserActionEvent {

    /** 产生行为的用户 */
    private Long userId;

    /**
     * Each subclass implements this to name its action, which listeners can branch on.
     */
    public abstract UserActionEnum getAction();

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns this so calls chain, e.g. LogoutActionEvent.of().setUserId(userId).
     */
    public UserActionEvent setUserId(Long userId) {
        this.userId = userId;
        return this;
    }
}
