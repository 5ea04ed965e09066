/*
 * Labels each kind of flower (gold) ledger entry with a code string and a Chinese description. The
 * kinds cover earning through tasks, reading, posting and sign-in, and spending through likes,
 * exchanges and withdrawal. Codes are read with getName(), which is not always equal to the
 * constant's built-in name().
 */
package com.zennerix.localnews.user.enums;

public enum GoldFlowTypeEnum {

    /**
     * 阅读推送文章
     */
    READ_PUSH_ARTICLE("READ_PUSH_ARTICLE","阅读推送新闻"),

    /**
     * 金币兑换商品
     */
    EXCHANGE_GOODS("EXCHANGE_GOODS","小红花兑换商品"),

    /**
     * 积分商城添加余额
     */
    STORE_ADD_BALANCE("STORE_ADD_BALANCE","积分商城添加小红花"),

    /**
     * 分享任务
     */
    TASK_NEWS_SHARE("TASK_NEWS_SHARE","分享"),

    /**
     * 看新闻任务
     */
    TASK_NEWS_READ("TASK_NEWS_READ","看新闻"),

    /**
     * 邀请好友
     */
    TASK_INVITED_FRIEND("TASK_INVITED_FRIEND","邀请好友"),

    /**
     * 完善个人资料
     */
    TASK_IMPROVE_INFO("TASK_IMPROVE_INFO","完善个人资料"),

    /**
     * 签到
     */
    SIGN_DAILY("SIGN_DAILY","每日签到"),

    /**
     * 首次发帖
     */
    TASK_FIRST_POST_INTIVATION("TASK_FIRST_POST_INTIVATION","首次发帖"),

    /**
     * 发帖
     */
    TASK_POST_INTIVATION("TASK_POST_INTIVATION","发帖"),

    /**
     * 删除帖子
     */
    TASK_POST_DELETE("TASK_POST_DELETE","删除帖子"),

    /**
     * 精华帖奖励
     */
    BRILLIANT_POST_AWARD("BRILLIANT_POST_AWARD","精华帖奖励"),

    /**
     * 文章获取金币
     */
    ARTICLE_LIKE_ADD("ARTICLE_LIKE_ADD","文章被赞获得小红花"),

    /**
     * 点赞文章
     */
    ARTICLE_LIKE_EXPEND("ARTICLE_LIKE_EXPEND","点赞文章消耗小红花"),

    /**
     * 兑换商品
     */
    EXCHANGE_COMMODITY("EXCHANGE_COMMODITY","小红花兑换商品"),

    /**
     * 提现失败返还小红花
     */
    WITHDRAW_FAIL_RETURN("WITHDRAW_FAIL_RETURN", "提现失败返还小红花"),

    /**
     * 提现
     */
    MINI_APP_WITHDRAW("MINI_APP_WITHDRAW","小程序提现"),


    /*****************************************************************
     * 金币流水
     ****************************************************************/
    /**
     * 邀请家乡的亲朋好友
     */
    TASK_INVITE_FRIEND("TASK_INVITE_FRIEND","邀请家乡的亲朋好友"),
    /**
     * 收藏本地万事通小程序
     */
    TASK_COLLECT_APPLET_MINI("TASK_COLLECT_APPLET_MINI","收藏本地万事通小程序"),
    /**
     * 关注微信公众号
     */
    TASK_FOCUS_WECAHT("TASK_FOCUS_WECAHT","关注微信公众号"),
    /**
     * 加入便民微信群
     */
    TASK_JOIN_WECHAT("TASK_JOIN_WECHAT","加入便民微信群"),
    /**
     * 每日首次分享
     */
    TASK_EVERYDAY_SHARE("TASK_EVERYDAT_SHARE","每日首次分享"),
    /**
     * 评论本地新闻
     */
    TASK_COMMENT_NEWS("TASK_COMMENT_NEWS","评论本地新闻"),
    /**
     * 新用户首次登录
     */
    TASK_FIRST_LOGIN("TASK_FIRST_LOGIN","新用户首次登录"),

    /**
     * 转发家乡新闻有效阅读
     */
    TASK_FIRST_BROWSE("TASK_FISRT_BROWSE","转发家乡新闻有效阅读"),

    /**
     * 帖子加入推荐库
     */
    POST_ADD_POOL("POST_ADD_POOL","帖子加入推荐库"),
    /**
     * 爆料贴
     */
    BROKE_POST("BROKE_POST","爆料贴"),
    /**
     * 活动发放
     */
    ACTIVITY_GIVEOUT("ACTIVITY_GIVEOUT","活动发放"),
    /**
     * 签到转发奖励
     */
    TASK_SIGN_SHARE("TASK_SIGN_SHARE","签到转发奖励"),
    /**
     * 互动时红花赠送
     */
    FLOWER_PRESENT("FLOWER_PRESENT","互动时红花赠送"),
    /**
     * 看视频获得小红花
     */
    TASK_WATCH_VIDEO("TASK_WATCH_VIDEO","看视频获得小红花"),
    /**
     * 签到惊喜礼包
     */
    SIGN_GIFT_GOLD("SIGN_GIFT_GOLD","签到惊喜礼包"),
    /**
     * 签到看视频翻倍
     */
    SIGN_WATCH_VIDEO_MULTIPEL_GOLD("SIGN_WATCH_VIDEO_MULTIPEL_GOLD","签到看视频翻倍"),
    /**
     * 其他
     */
    OTHER("OTHER","其他");

    /**
     * Code string stored for each constant. For TASK_EVERYDAY_SHARE it is "TASK_EVERYDAT_SHARE"
     * and for TASK_FIRST_BROWSE it is "TASK_FISRT_BROWSE", so a stored code matched against name()
     * misses these two, while getName() matches.
     */
    private  String name;
    /**
     * Display text; EXCHANGE_GOODS and EXCHANGE_COMMODITY carry the same text, so desc alone
     * cannot identify a constant.
     */
    private  String desc;

    GoldFlowTypeEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * Returns the stored code, which can differ from name() as noted on the field.
     */
    public String getName() {
        return name;
    }

    /**
     * Replaces the code on the single shared constant instance, so every caller in the JVM sees
     * the change from then on.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Same shared effect as setName: the new text applies wherever this constant is used.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
