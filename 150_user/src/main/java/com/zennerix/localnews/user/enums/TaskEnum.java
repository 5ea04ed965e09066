/*
 * Maps each reward task constant to its Chinese display description, read through getDesc. The
 * constants carry no other data.
 */
package com.zennerix.localnews.user.enums;

/**
 * Tasks a user completes for rewards (same names as GoldFlowTypeEnum tasks).
 */
public enum TaskEnum {

    TASK_FIRST_LOGIN("首次登录"),
    TASK_IMPROVE_INFO("完善个人资料"),
    TASK_INVITED_FRIEND("邀请好友");

    private final String desc;

    TaskEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
