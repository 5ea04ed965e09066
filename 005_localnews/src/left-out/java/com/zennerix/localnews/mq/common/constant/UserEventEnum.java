/*
 * Lists user event types, each with a numeric type code and a Chinese title.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 用户事件
 */
public enum UserEventEnum {

    /**
     * Codes run 90 to 96, then ADD_FOLLOW jumps to 200; USER_UN_READ_MSG and
     * APPLET_USER_UN_READ_MSG share a title, so only the type code tells them apart.
     */
    USER_ACCOUNT_ENVET(90, "用户金额变动"),
    USER_UN_READ_MSG(91, "用户未读消息数量"),
    APPLET_USER_UN_READ_MSG(92, "用户未读消息数量"),
    TASK_COMPLETE_EVENT(93, "任务完成提示"),
    IM_UNBLOCK(94,"解除用户封禁"),
    AUTH_CHANGE(95,"权限变更"),
    UN_READ_SYSTEM_MSG(96, "用户未读系统消息数量"),
    ADD_FOLLOW(200, "新增粉丝"),;


    public int type;
    public String title;

    UserEventEnum(int type, String title) {
        this.type = type;
        this.title = title;
    }

}
