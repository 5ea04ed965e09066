/*
 * Maps six banner placements to the byte codes 1 to 6 with Chinese descriptions: the home pop-up,
 * a random personal-centre ad, the earning-centre carousel and notice, the list ad and the home
 * floating ad. getBannerEunm resolves a code to its description.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * banner图枚举类
 */
public enum BannerEunm {


    /**
     * 首页-弹窗广告
     */
    POPUP_AD((byte)1,"首页弹窗广告"),
    /**
     * 个人中心随机广告
     */
    MYMESSAGE_AD((byte)2,"个人中心随机广告"),
    /**
     * 赚钱中心轮播广告
     */
    SLIDE_SHOW((byte)3,"赚钱中心轮播广告"),
    /**
     * 列表广告
     */
    LIST_AD((byte)4,"列表广告"),

    /**
     * 赚钱中心公告
     */
    NOTICE((byte)5,"赚钱中心公告"),

    /**
     * Home-page floating ad, code 6, the highest code here.
     */
    SUSPEND_AD((byte)6,"首页悬浮广告"),

    ;

    private Byte type;
    private String desc;

    BannerEunm(Byte type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Returns the matching description, not the constant. A null or unknown code such as 7 gives
     * null, because Byte.equals on each stored code is false in both cases.
     */
    public static String getBannerEunm(Byte type){
        for (BannerEunm bannerEunm : BannerEunm.values()) {
            if(bannerEunm.getType().equals(type)){
                return bannerEunm.getDesc();
            }
        }
        return null;
    }

    public Byte getType() {
        return type;
    }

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
