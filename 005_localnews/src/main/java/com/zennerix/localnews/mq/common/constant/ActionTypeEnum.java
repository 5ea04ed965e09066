/*
 * Enumerates message action types, each with a byte type code and a Chinese description; codes run
 * 1 to 9 in declaration order, so ordinal plus one equals the code.
 */
package com.zennerix.localnews.mq.common.constant;

/**
 * 消息类型枚举
 */
public enum ActionTypeEnum {

    /**
     * 启动应用
     */
    START_APPLICATION((byte) 1, "启动应用"),
    /**
     * 下载应用
     */
    DOWNLOAD_APPLICATION((byte) 2, "下载应用"),
    /**
     * 新闻
     */
    OPEN_NEWS((byte) 3, "打开新闻"),
    /**
     * 资讯活动链接
     */
    INFO_ACTIVITY((byte) 4, "打开资讯活动"),
    /**
     * 指定网页链接
     */
    OPEN_URL((byte) 5, "打开指定网页"),
    /**
     * vip未激活
     */
    VIP_NOT_ACTIVATION((byte) 6, "未激活VIP"),
    /**
     * vip激活一部分，还可以继续激活
     */
    VIP_CONTINUE_ACTIVATION((byte) 7, "继续激活VIP"),
    /**
     * vip激活全部
     */
    VIP_ACTIVATION((byte) 8, "已激活VIP"),
    /**
     * 帖子
     */
    OPEN_POST((byte) 9, "打开帖子");


    /**
     * The byte literal is boxed to Byte; no lookup by code is defined here.
     */
    private Byte type;
    private String desc;

    /**
     * VIP codes 6, 7 and 8 stand for not activated, partly activated with more possible, and fully
     * activated.
     */
    ActionTypeEnum(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public Byte getType() {
        return type;
    }

    /**
     * Changes the code on the shared enum constant for the whole process, so a changed code no
     * longer follows the ordinal-plus-one sequence.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
