/*
 * Maps the stored byte push scope, 0 to 3, to a constant. getByPushScopeType scans values() with
 * Objects.equals, so a null or out-of-range byte yields null, for example (byte) 4. Because ALL is
 * code 0, a stored 0 selects every user rather than none, while (byte) 2 gives AREA.
 */
package com.zennerix.localnews.im.enums;

import java.util.Arrays;
import java.util.Objects;

/**
 * 私聊批量推送级别 0: 全部; 1: 用户级别推送; 2: 区域推送; 3: 用户行为推送(访问帖子)
 */
public enum ChatBatchPushScopeEnum {
    ALL((byte) 0, "全部"),
    USER_IDS((byte) 1, "用户级别推送"),
    AREA((byte) 2, "区域推送"),
    ACTION_VIEW_POST((byte) 3, "用户行为推送(访问帖子)");

    private final Byte pushScopeType;
    private final String des;

    ChatBatchPushScopeEnum(Byte pushScopeType, String des) {
        this.pushScopeType = pushScopeType;
        this.des = des;
    }

    public Byte getPushScopeType() {
        return pushScopeType;
    }

    public String getDes() {
        return des;
    }

    public static ChatBatchPushScopeEnum getByPushScopeType(Byte pushScopeType) {
        return Arrays.stream(values()).filter(p -> Objects.equals(p.pushScopeType, pushScopeType)).findFirst().orElse(null);
    }
}
