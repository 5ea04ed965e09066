/*
 * Cash flow kinds, each with a stored name string and a Chinese label; getName returns the stored
 * string, which is separate from Enum.name().
 */
package com.zennerix.localnews.user.enums;

/**
 * Kind of a cash flow record (same names as the admin side).
 */
public enum CashFlowTypeEnum {

    /**
     * Stored name APPLET_PROMOTE_BOUNTY differs from the constant name, so name() and getName()
     * disagree only here.
     */
    APPLET_BOUNTY("APPLET_PROMOTE_BOUNTY", "推广赏金"),
    PROMOTE_BOUNTY("PROMOTE_BOUNTY", "推广赏金"),
    SELF_BOUNTY("SELF_BOUNTY", "新用户红包"),
    WECHAT_WITHDRAWAL("WECHAT_WITHDRAWAL", "提现到微信"),
    ALIPAY_WITHDRAWAL("ALIPAY_WITHDRAWAL", "提现到支付宝"),
    /**
     * Shares its label with SELF_BOUNTY, as APPLET_BOUNTY does with PROMOTE_BOUNTY, so labels
     * cannot identify a constant.
     */
    RED_PACKET("RED_PACKET", "新用户红包"),
    COMMAND_RED_PACKET("COMMAND_RED_PACKET", "口令红包"),
    FAIL_WITHDRAWAL("FAIL_WITHDRAWAL", "提现失败，资金退回"),
    WITHDRAWAL("WITHDRAWAL", "发起提现"),
    WITHDRAWAL_SUCCESS("WITHDRAWAL_SUCCESS", "提现成功"),
    INVALID_BOUNTY("INVALID_BOUNTY", "推广赏金失效"),
    INVALID_PACKET("INVALID_PACKET", "新用户红包失效"),
    IM_CHAT_ROOM_RED_PACKET("IM_CHAT_ROOM_RED_PACKET", "聊天室红包"),
    INVITE_VIP("INVITE_VIP", "邀请开卡成功"),
    INVITE_REG_AWARD_CASH("INVITE_REG_AWARD_CASH", "好友注册奖励"),
    INVITE_POST_AWARD_CASH("INVITE_POST_AWARD_CASH", "好友发帖奖励"),
    REBATE_CASH("REBATE_CASH", "购物返佣"),
    TAKE_OUT_REBATE_CASH("TAKE_OUT_REBATE_CASH", "外卖返佣"),
    OTHER("OTHER", "其他");

    private final String name;
    private final String desc;

    CashFlowTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
