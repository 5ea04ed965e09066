/*
 * Gives each advert slot a fixed integer type code and a description, read through getType and
 * getDesc; AdvertPop casts INDEX_POP_WINDOW's code to a byte for its advert query.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * adverType广告类型字典
 */
public enum AdvertTypeEnum {

    INDEX_POP_WINDOW(1,"首页弹窗广告"),
    DAILY_TASK(2,"日常任务广告"),
    TURN_AROUND_ADVERT(3,"轮播广告"),
    TURN_AROUND_PERSONAL_CENTER(4,"个人中心轮播广告"),
    /**
     * No constant uses codes 5 or 6; the numbering goes from 4 to 7.
     */
    START_SCREEN(7,"开屏广告"),
    INDEX_CONFIG(8,"首页配置广告"),
    TURN_AROUND_SIGN_IN(9,"签到中心轮播广告"),
    TURN_AROUND_MESSAGE_CENTER(10,"消息中心轮播广告"),
    COMMUNITY_INDEX_CONTENT(11,"社区首页广告"),
    IOS_RED_PACKET(12,"IOS红包墙广告位"),
    MINI_PROGRAM_INDEX_BANNER(13,"小程序首页banner"),
    MINI_PROGRAM_SUSPEND(14,"小程序悬浮广告"),
    MINI_PROGRAM_POP_WINDOW(15,"小程序首页弹窗广告"),
    PUBLISH_SUC_BOTTOM(16,"发布成功底部广告位"),
    CONVENIENCE_CENTER(17,"便民中心广告位");

    /**
     * 广告类型
     */
    private int type;

    /**
     * 广告类型描述
     */
    private String desc;


    AdvertTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    /**
     * Each enum constant is one shared instance, so setType or setDesc changes the value every
     * caller in the JVM sees from then on.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
