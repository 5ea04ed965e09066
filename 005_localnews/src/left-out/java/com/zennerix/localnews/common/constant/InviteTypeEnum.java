/*
 * Enumerates invitation sources, each with a Chinese display description; getName returns the
 * constant name, which identifies the type, while the description is only a label.
 */
package com.zennerix.localnews.common.constant;

/**
 * 邀请函枚举
 */
public enum InviteTypeEnum {

    ALL("全部"),
    NEWS("新闻"),
    ACTIVITY("活动"),
    MERCHANT("商户"),
    /**
     * APPLETDRAW, H5DRAW and H5PROMOTE all have the description 邀请, so a description cannot map
     * back to one constant.
     */
    APPLETDRAW("邀请"),
    H5DRAW("邀请"),
    VIP("vip邀请"),
    FACEINVITE("面对面邀请"),
    INVITE_MONEY("邀请赚钱"),
    OFFLINE("地推码"),
    FORUM("帖子"),
    TOPIC("话题"),
    H5PROMOTE("邀请"),
    RED_PACKET("口令红包"),
    MINI_WST("万事通小程序"),
    MONEY_TREE("摇钱树"),
    PERSONAL_HOMEPAGE("个人主页"),
    FRIEND_INVITE("好友邀请下载"),
    /**
     * 蓝天救援队
     */
    BLUE_SKY("蓝天救援队"),
    CHATROOM("群聊邀请"),
    WELFARE_VIP("邀请开卡福利VIP"),
    ACTIVE_CODE("激活码邀请的福利VIP"),
    REBATE("返利商品"),
    POSTERS_SHARE("分享海报邀请");


    /**
     * 类型描述
     */
    private String desc;

    InviteTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return this.name();
    }


    public String getDesc() {
        return desc;
    }

    /**
     * Changes the description on the shared enum constant, so the new value is seen by every user
     * of that constant for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
