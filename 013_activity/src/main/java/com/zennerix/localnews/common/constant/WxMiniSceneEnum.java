/*
 * Maps mini-program scene strings to task-center tasks, so a scene reported by the client can be
 * turned into a TaskEnum.
 */
package com.zennerix.localnews.common.constant;

/**
 * 小程序场景值与任务的对应：收藏(1104)，关注微信公众号(0001)，转发本地新闻(0002)
 */
public enum WxMiniSceneEnum {

    COLLECT_APPLET("1104", TaskEnum.TASK_COLLECT_APPLET_MINI),
    FOCUS_WECHAT("0001", TaskEnum.TASK_FOCUS_WECAHT),
    SHARE_NEWS("0002", TaskEnum.TASK_NEWS_SHARE);

    private final String scene;

    private final TaskEnum taskEnum;

    WxMiniSceneEnum(String scene, TaskEnum taskEnum) {
        this.scene = scene;
        this.taskEnum = taskEnum;
    }

    public String getScene() {
        return scene;
    }

    public TaskEnum getTaskEnum() {
        return taskEnum;
    }

    /** 场景值对应的任务，未知场景返回null */
    public static TaskEnum getTaskEnumByScene(String scene) {
        for (WxMiniSceneEnum e : values()) {
            // Scenes match on the exact string, so "1" does not hit "0001", and a null scene
            // matches nothing and yields null.
            if (e.scene.equals(scene)) {
                return e.taskEnum;
            }
        }
        return null;
    }
}
