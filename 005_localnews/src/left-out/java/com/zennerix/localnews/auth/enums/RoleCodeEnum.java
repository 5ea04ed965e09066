/*
 * Names the two role codes: a normal user and a chat-room administrator.
 */
package com.zennerix.localnews.auth.enums;

/**
 * @Description: 角色
 */
public enum RoleCodeEnum {

    NORMAL,

    CHAT_ROOM_ADMIN,

    ;
    ;

}
