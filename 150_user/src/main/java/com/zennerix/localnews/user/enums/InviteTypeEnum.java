/*
 * Declares thirteen bare enum constants for invite types, with no fields, constructors or methods.
 */
package com.zennerix.localnews.user.enums;

public enum InviteTypeEnum {

    NEWS,
    ACTIVITY,
    MERCHANT,
    APPLETDRAW,
    H5DRAW,
    VIP,
    FACEINVITE,
    INVITE_MONEY,//邀请有奖
    FORUM,
    OFFLINE,
    RED_PACKET,
    MINI_WST,//小程序我说同城
    BLUE_SKY;//传单性类型，包括inview三条和蓝天计划


}
