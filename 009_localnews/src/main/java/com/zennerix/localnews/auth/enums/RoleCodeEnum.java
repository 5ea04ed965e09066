package com.zennerix.localnews.auth.enums;

/**
 * 用户角色枚举
 *
 */
public enum RoleCodeEnum {
    // 普通用户
    NORMAL,
    // 聊天室管理员
    CHAT_ROOM_ADMIN,
    // 论坛管理员
    FORUM_ADMIN,
    //虚拟主体管理员
    VIRTUAL_ADMIN,
    /**
     * Stored or compared by name and ordinal only, since no explicit code is given; renaming or
     * reordering changes those values.
     */
    ;

}
