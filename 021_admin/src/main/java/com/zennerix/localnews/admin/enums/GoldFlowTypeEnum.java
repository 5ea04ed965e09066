/*
 * Maps each gold-flow type code to a display description and converts in either direction by a
 * linear scan over the constants. Each name string equals its constant's identifier. Both lookups
 * return their input unchanged when it is blank or unmatched, so callers get back raw text rather
 * than null.
 */
package com.zennerix.localnews.admin.enums;

import org.apache.commons.lang.StringUtils;

public enum GoldFlowTypeEnum {
    READ_PUSH_ARTICLE("READ_PUSH_ARTICLE", "阅读推送新闻"),
    EXCHANGE_GOODS("EXCHANGE_GOODS", "小红花兑换商品"),
    STORE_ADD_BALANCE("STORE_ADD_BALANCE", "积分商城添加小红花"),
    TASK_NEWS_SHARE("TASK_NEWS_SHARE", "分享"),
    TASK_NEWS_READ("TASK_NEWS_READ", "看新闻"),
    TASK_INVITED_FRIEND("TASK_INVITED_FRIEND", "邀请好友"),
    TASK_IMPROVE_INFO("TASK_IMPROVE_INFO", "完善个人资料"),
    SIGN_DAILY("SIGN_DAILY", "每日签到"),
    TASK_FIRST_POST_INTIVATION("TASK_FIRST_POST_INTIVATION", "首次发帖"),
    TASK_POST_INTIVATION("TASK_POST_INTIVATION", "发帖"),
    TASK_POST_DELETE("TASK_POST_DELETE", "删除帖子"),
    BRILLIANT_POST_AWARD("BRILLIANT_POST_AWARD", "精华帖奖励"),

    ARTICLE_LIKE_ADD("ARTICLE_LIKE_ADD", "文章被赞获得小红花"),
    ARTICLE_LIKE_EXPEND("ARTICLE_LIKE_EXPEND", "点赞文章消耗小红花"),
    /**
     * Shares its description with EXCHANGE_GOODS, so getNameByDesc for that text yields
     * EXCHANGE_GOODS, the first declared match.
     */
    EXCHANGE_COMMODITY("EXCHANGE_COMMODITY", "小红花兑换商品"),
    WITHDRAW_FAIL_RETURN("WITHDRAW_FAIL_RETURN", "提现失败返还小红花"),
    MINI_APP_WITHDRAW("MINI_APP_WITHDRAW", "小程序提现"),

    TASK_INVITE_FRIEND("TASK_INVITE_FRIEND", "邀请家乡的亲朋好友"),
    TASK_COLLECT_APPLET_MINI("TASK_COLLECT_APPLET_MINI", "收藏本地万事通小程序"),
    TASK_FOCUS_WECAHT("TASK_FOCUS_WECAHT", "关注微信公众号"),
    TASK_JOIN_WECHAT("TASK_JOIN_WECHAT", "加入便民微信群"),
    TASK_EVERYDAT_SHARE("TASK_EVERYDAT_SHARE", "每日首次分享"),
    TASK_COMMENT_NEWS("TASK_COMMENT_NEWS", "评论本地新闻"),
    TASK_FIRST_LOGIN("TASK_FIRST_LOGIN", "新用户首次登陆"),
    TASK_FISRT_BROWSE("TASK_FISRT_BROWSE", "转发家乡新闻有效阅读"),

    POST_ADD_POOL("POST_ADD_POOL", "帖子加入推荐库"),
    BROKE_POST("BROKE_POST", "爆料贴"),
    ACTIVITY_GIVEOUT("ACTIVITY_GIVEOUT", "活动发放"),
    TASK_SIGN_SHARE("TASK_SIGN_SHARE", "签到转发奖励"),

    ;

    /**
     * This is separate from Enum.name(): setName changes what getName returns, while name() stays
     * the constant's identifier.
     */
    private String name;

    private String desc;

    GoldFlowTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public static String getDescByName(String name) {

        // Null, empty or whitespace input is returned as is, so null comes back as null without
        // reaching the loop.
        if (StringUtils.isBlank(name)) {
            return name;
        }

        for (GoldFlowTypeEnum goldFlowTypeEnum : GoldFlowTypeEnum.values()) {

            if (goldFlowTypeEnum.getName().equals(name)) {

                return goldFlowTypeEnum.getDesc();
            }
        }

        // Unknown codes fall through unchanged, e.g. "FOO" returns "FOO", so a miss looks like any
        // other string result.
        return name;
    }

    public static String getNameByDesc(String desc) {
        if (StringUtils.isBlank(desc)) {
            return desc;
        }

        for (GoldFlowTypeEnum goldFlowTypeEnum : GoldFlowTypeEnum.values()) {

            // Returns the first constant in declaration order whose description matches.
            if (goldFlowTypeEnum.getDesc().equals(desc)) {

                return goldFlowTypeEnum.getName();
            }
        }

        return desc;
    }
}
