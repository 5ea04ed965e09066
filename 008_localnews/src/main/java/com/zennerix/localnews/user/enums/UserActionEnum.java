/*
 * Lists the kinds of user action an event can carry, such as a location change.
 */
package com.zennerix.localnews.user.enums;

/**
 * 用户行为类型
 *
 */
public enum UserActionEnum {

    LOCATION,
    ATTRIBUTE,
    REDUNDANCY,
    ACTIVE,
    LOGOUT,

    ;

}
