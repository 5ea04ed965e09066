/*
 * Show-type codes 1 to 5 with a static mapping from numeric earnings types to them.
 */
package com.zennerix.localnews.user.enums;

/**
 * How an earnings record is shown; each earnings type (UserEarningsTypeEnum) has one show type.
 */
public enum EarningsCashShowTypeEnum {

    COMMISSION(1),
    SELF_SELL_COMMISSION(2),
    NAME_PHONE_COMMISSION(3),
    NAME_COMMISSION(4),
    OPENING_VIP_TYPE(5);

    private final Integer type;

    EarningsCashShowTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Show type of an earnings type, or null for an earnings type shown no special way.
     */
    public static Integer getShowType(Integer earningsType) {
        // Needed because switching on a null Integer would throw NullPointerException on unboxing.
        if (earningsType == null) {
            return null;
        }
        // Groups earnings codes by tens; for example 22 gives 2, 31 gives 3, 40 gives 5 and 52
        // gives 1.
        switch (earningsType) {
            case 10:
            case 20:
            case 22:
            case 30:
                return SELF_SELL_COMMISSION.type;
            case 11:
            case 21:
            case 31:
                return NAME_PHONE_COMMISSION.type;
            case 12:
            case 32:
                return NAME_COMMISSION.type;
            case 40:
                return OPENING_VIP_TYPE.type;
            case 50:
            case 51:
            case 52:
            case 53:
                return COMMISSION.type;
            // Any unlisted code, such as 13 or 41, yields null.
            default:
                return null;
        }
    }
}
