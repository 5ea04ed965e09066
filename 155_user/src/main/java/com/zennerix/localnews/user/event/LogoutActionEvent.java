/*
 * Carries no data: the private constructor leaves of() as the only way to create one, each call
 * returns a new instance, and its action is always LOGOUT.
 */
package com.zennerix.localnews.user.event;

import com.zennerix.localnews.user.enums.UserActionEnum;

/**
 * The user logged out.
 */
public class LogoutActionEvent extends UserActionEvent {

    private LogoutActionEvent() {
    }

    public static LogoutActionEvent of() {
        return new LogoutActionEvent();
    }

    @Override
    public UserActionEnum getAction() {
        return UserActionEnum.LOGOUT;
    }
}
