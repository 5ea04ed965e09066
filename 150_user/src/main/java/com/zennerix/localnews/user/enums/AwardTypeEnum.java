/*
 * Two award kinds with no extra fields; name() and ordinal() are their only values.
 */
package com.zennerix.localnews.user.enums;

/**
 * Kind of an invite award.
 */
public enum AwardTypeEnum {

    CASH,
    GOLD;

}
