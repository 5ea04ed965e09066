/*
 * Two extra states an invite record can take after registration; getStatus returns each string
 * code, which matches the constant's name.
 */
package com.zennerix.localnews.user.enums;

/**
 * Extra steps an invited user takes after registering (invite_record.invite_state values).
 */
public enum ExtraInviteStateEnum {

    LOGIN_TWICE("LOGIN_TWICE"),
    WITHDRAW("WITHDRAW");

    private final String status;

    ExtraInviteStateEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
