/*
 * Three mute operation codes, 1 to 3. Unlike most of the code enums here, it offers no lookup from
 * a byte back to a constant.
 */
package com.zennerix.localnews.im.enums;

/**
 * 聊天室禁言操作类型
 */
public enum ChatRoomOperationEnum {
    USER_BLOCK((byte) 1, "用户举报禁言"),
    ADMIN_BLOCK((byte) 2, "管理员禁言"),
    ADMIN_UNBLOCK((byte) 3, "管理员解除禁言");

    private final Byte code;
    private final String des;

    ChatRoomOperationEnum(Byte code, String des) {
        this.code = code;
        this.des = des;
    }

    public Byte getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
