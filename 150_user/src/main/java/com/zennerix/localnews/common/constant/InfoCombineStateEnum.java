/*
 * Reads a profile-completion bit mask: each constant names a bit index from 0 to 8, and the static
 * helpers count set bits and turn the count into a percentage.
 */
package com.zennerix.localnews.common.constant;

import com.zennerix.newidea.component.tools.BitOperatorUtil;

/**
 * Parts of a user's profile; each one completed sets its bit (index) in the user's
 * infoCompleteState.
 */
public enum InfoCombineStateEnum {

    HEAD_IMG(0),
    NICKNAME(1),
    SEX(2),
    BIRTHDAY(3),
    HOMETOWN(4),
    JOB(5),
    EMOTION(6),
    PERSONAL_PROFILE(7),
    PERSONAL_TAG(8);

    private final int index;

    InfoCombineStateEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Number of completed parts in the given state.
     */
    public static int getInfoCompleteStatus(Long infoCompleteState) {
        // No mask means nothing completed.
        if (infoCompleteState == null) {
            return 0;
        }
        int count = 0;
        // Only the nine declared indices are tested, so bits above 8 never add to the count.
        for (InfoCombineStateEnum item : values()) {
            if (BitOperatorUtil.getBitAsBoolean(infoCompleteState, item.index)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Completed share of the profile, 0..100.
     */
    public static int getInfoCompletePercent(Long infoCompleteState) {
        // Integer division truncates: with 4 of 9 parts done, 4 * 100 / 9 gives 44; all 9 give
        // exactly 100.
        return getInfoCompleteStatus(infoCompleteState) * 100 / values().length;
    }
}
