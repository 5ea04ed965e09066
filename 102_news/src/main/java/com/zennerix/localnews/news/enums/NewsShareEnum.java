/*
 * Enumerates the kinds of news share, each with a byte code from 1 to 5 and a readable
 * description.
 */
package com.zennerix.localnews.news.enums;

/**
 * @Description: 分享的类型
 */
public enum NewsShareEnum {

    ORDINARY_SHARE((byte) 1, "普通分享"),
    POP_UPS_SHARE((byte) 2, "小程序详情弹窗转发分享（每天一次可获得80红花）"),
    SUPPLEMENT_SHARE((byte) 3, "补签分享"),
    RECOMMEND_SHARE((byte) 4, "任务点转发获取推荐池文章分享"),
    SIGN_SHARE((byte) 5, "签到转发文章分享");

    private byte code;

    private String desc;

    public byte getCode() {
        return code;
    }

    /**
     * Setters change the single shared enum constant, so a new code or description is seen by
     * every user of that constant in the running JVM.
     */
    public void setCode(byte code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    NewsShareEnum(byte code, String desc) {
        this.code = code;
        this.desc = desc;
    }

}
