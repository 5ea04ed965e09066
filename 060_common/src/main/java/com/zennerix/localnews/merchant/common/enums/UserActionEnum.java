/*
 * Lists the kinds of user action that an event can carry.
 */
package com.zennerix.localnews.merchant.common.enums;

public enum UserActionEnum {
    SHARE,
//    用户分享到内陆圈子的行为
    SHARE_FORUM
}
