/*
 * Enumerates share entry types, each carrying a Chinese display description; getName returns the
 * constant identifier such as NEWS, not the description.
 */
package com.zennerix.localnews.common.constant;

/**
 * 分享入口类型
 *
 */
public enum InviteTypeEnum {
   
    ALL("全部"),
    NEWS("新闻"),
    ACTIVITY("活动"),
    MERCHANT("商户"),
    APPLETDRAW("邀请"),
    H5DRAW("邀请"),
    VIP("vip邀请"),
    FACEINVITE("面对面邀请"),
    INVITE_MONEY("邀请赚钱"),
    OFFLINE("地推码"),
    FORUM("帖子"),
    TOPIC("话题"),
    /**
     * APPLETDRAW, H5DRAW and H5PROMOTE share this description, so desc cannot tell them apart.
     */
    H5PROMOTE("邀请"),
    RED_PACKET("口令红包"),
    MINI_WST("万事通小程序"),
    MONEY_TREE("摇钱树"),
    PERSONAL_HOMEPAGE("个人主页"),
    FRIEND_INVITE("好友邀请下载"),
    BLUE_SKY("蓝天救援队"),
    CHATROOM("群聊邀请"),
    WELFARE_VIP("邀请开卡福利VIP"),
    ACTIVE_CODE("激活码邀请的福利VIP"),
    REBATE("返利商品"),
    POSTERS_SHARE("分享海报邀请"),
    BOSS_INVITE("商户邀请员工绑定"),
    WST_GOODS_SHARE("万事通商品分享邀请"),
    ;

    InviteTypeEnum(String desc) {
        this.desc = desc;
    }

    private String desc;

    public String getName() {
        return this.name();
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single shared instances, so setDesc changes the description for every
     * caller in the running process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
