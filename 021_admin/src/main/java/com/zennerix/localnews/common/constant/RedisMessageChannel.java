/*
 * Each constant pairs the Redis channel name used to publish and subscribe with a numeric event
 * code and a description. USER_UPDATE_EVENT, with code 1, is the only one.
 */
package com.zennerix.localnews.common.constant;

/**
 * Redis publish/subscribe channels: the channel name, the event code and its description.
 */
public enum RedisMessageChannel {

    /** 用户信息（昵称、头像、性别）变更 */
    USER_UPDATE_EVENT("user_update_event", 1, "用户信息更新");

    private final String name;

    private final int code;

    private final String desc;

    RedisMessageChannel(String name, int code, String desc) {
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
