/*
 * Plain constants naming the ways an invite binding can be made.
 */
package com.zennerix.localnews.user.enums;

/**
 * 邀请绑定方式枚举
 */
public enum InviteBindMethodEnum {

    CREATE_TEMP_USER,
    WELFARE_VIP,
    ACTIVE_CODE,
    LOGIN_APP,
    DEFAULT_METHOD,
    POSTERS_SHARE ///邀请海报

}
