/*
 * User events, each carrying a numeric type code and a title. The codes run from 90 to 96 and then
 * from 200 to 202.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * @Description 用户事件定义
 */
public enum UserEventEnum {
    /**
     * 用户账户金额变动
     */
    USER_ACCOUNT_ENVET(90, "用户金额变动"),

    /**
     * 用户未读消息数量
     */
    USER_UN_READ_MSG(91, "用户未读消息数量"),

    /**
     * 小程序用户未读消息数量
     */
    APPLET_USER_UN_READ_MSG(92, "用户未读消息数量"),

    /**
     * 任务完成 弹出提醒用户
     */
    TASK_COMPLETE_EVENT(93, "任务完成提示"),

    /**
     * ImServer 解封用户
     */
    IM_UNBLOCK(94, "解除用户封禁"),
    /**
     * 权限变更 用户退出登录
     */
    AUTH_CHANGE(95, "权限变更"),
    /**
     * 更新系统未读消息
     */
    UN_READ_SYSTEM_MSG(96, "用户未读系统消息数量"),
    /**
     * 新增粉丝
     */
    ADD_FOLLOW(200, "新增粉丝"),
    /**
     * 新增互动未读消息
     */
    UN_READ_INTERACT_MSG(201, "更新用户互动未读消息数量"),
    /**
     * 用户权益码
     */
    USER_EQUITY_MSG(202, "更新用户权益码");

    /**
     * Both fields are public and not final, so any caller can reassign them on the shared
     * constant. USER_UN_READ_MSG and APPLET_USER_UN_READ_MSG share the same title, so only type
     * tells them apart.
     */
    public int type;
    public String title;

    UserEventEnum(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
