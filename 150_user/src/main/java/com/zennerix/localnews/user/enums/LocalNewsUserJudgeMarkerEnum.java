/*
 * Positions 0 to 8 within a user's judgeMarker value. getIndex gives each position; for example,
 * JOINED_LOTTERY is position 8.
 */
package com.zennerix.localnews.user.enums;

/**
 * Bits of user.judgeMarker.
 */
public enum LocalNewsUserJudgeMarkerEnum {

    VER_3_5_0(0),
    VER_3_6_0(1),
    VER_3_7_0(2),
    VER_3_9_0(3),
    VER_3_11_0(4),
    HAS_ORDERED(5),
    ORDER_PRIVACY(6),
    OLD_TALENT_USER(7),
    JOINED_LOTTERY(8);

    private final int index;

    LocalNewsUserJudgeMarkerEnum(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
