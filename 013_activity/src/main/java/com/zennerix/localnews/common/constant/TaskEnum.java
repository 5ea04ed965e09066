/*
 * Lists the task-center tasks, each a byte type code with a description and a display color, plus
 * a lookup from code to task. Codes 1 to 5 and 11 to 22 are defined; any other code yields no
 * task.
 */
package com.zennerix.localnews.common.constant;

/**
 * 任务中心的任务，type 对应任务表(b_daily_task)的 task_type
 */
public enum TaskEnum {

    TASK_FIRST_LOGIN((byte) 1, "首次登录"),
    TASK_IMPROVE_INFO((byte) 2, "完善个人资料"),
    TASK_FIRST_POST_INTIVATION((byte) 3, "首次在本地圈发帖"),
    TASK_COLLECT_APPLET_MINI((byte) 4, "收藏小程序"),
    TASK_FOCUS_WECAHT((byte) 5, "关注微信公众号"),
    TASK_NEWS_READ((byte) 11, "阅读新闻"),
    TASK_NEWS_SHARE((byte) 12, "分享新闻"),
    TASK_VIDEO_READ((byte) 13, "观看小视频"),
    TASK_INVITED_FRIEND((byte) 14, "邀请好友"),
    TASK_POST_INTIVATION((byte) 15, "在本地圈发帖"),
    TASK_FIRST_BROWSE((byte) 16, "浏览本地新闻"),
    TASK_COMMENT_NEWS((byte) 17, "评论本地新闻"),
    TASK_WATCH_VIDEO((byte) 18, "看视频赚小红花"),
    TASK_ACTIVATION_VIP((byte) 19, "激活VIP"),
    SHARE_HOT_POST((byte) 20, "分享热门帖子"),
    TASK_EVERYDAY_SHARE((byte) 21, "每日分享"),
    TASK_SIGN_SHARE((byte) 22, "分享签到");

    /**
     * Every task gets this color because the only constructor assigns it.
     */
    private static final String DEFAULT_COLOR = "#F94B4B";

    private final Byte type;

    private final String desc;

    private final String color;

    TaskEnum(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
        this.color = DEFAULT_COLOR;
    }

    public Byte getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getColor() {
        return color;
    }

    /** 根据任务类型获取任务，不存在时返回null */
    public static TaskEnum getTaskByType(Byte type) {
        // A null type returns at once without scanning.
        if (type == null) {
            return null;
        }
        for (TaskEnum task : values()) {
            // Byte.equals compares values, so a freshly boxed (byte) 14 still finds
            // TASK_INVITED_FRIEND, while an undefined code such as 7 falls through to null.
            if (task.type.equals(type)) {
                return task;
            }
        }
        return null;
    }
}
