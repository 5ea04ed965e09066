/*
 * Agent commission and reward kinds, each with a numeric code, a Chinese label and a display
 * category. getType maps a stored code back to a constant and falls back to DEFAULT.
 */
package com.zennerix.localnews.user.enums;

/**
 * 用户代理返佣类型
 */

public enum UserEarningsTypeEnum {
    DEFAULT(-1,"",-1),
    TB_SELF_SELL_COMMISSION(10, "淘宝自购返佣",1),
    TB_SHARE_COMMISSION(11, "淘宝分享返佣",1),
    TB_TEAM_COMMISSION(12, "淘宝团队返佣",1),
    ELM_SELF_SELL_COMMISSION(20, "饿了么自购返佣",2),
    ELM_SHARE_COMMISSION(21, "饿了么分享返佣",2),
    MEITUAN_COMMISSION(22, "美团自购返佣",2),
    GOODS_SELF_SELL_COMMISSION(30, "商品自购返佣",3),
    GOODS_SHARE_COMMISSION(31, "商品分享返佣",3),
    GOODS_TEAM_COMMISSION(32, "商品团队分佣",3),
    VIP_SHARE_COMMISSION(40, "邀请开卡VIP返佣",4),
    POST_REWARD(50, "爆料有奖奖励金--帖子奖励",5),
    FRIENDS_REGISTER_REWARD(51, "好友注册奖励",5),
    FRIENDS_POST_REWARD(52, "好友发帖奖励",5),
    SHARE_HOT_POST(53,"分享热文收益",5)
    ;

    /**
     * Codes are grouped by tens, and the display category equals the tens digit; for example, 21
     * falls in category 2.
     */
    private Integer earningsType;
    private String desc;
    private Integer earningsShowTitleType; //显示的分类

    UserEarningsTypeEnum(Integer earningsType, String desc, Integer earningsShowTitleType) {
        this.earningsType = earningsType;
        this.desc = desc;
        this.earningsShowTitleType = earningsShowTitleType;
    }

    /**
     * Compares the argument against each code, so a null argument throws NullPointerException; an
     * unknown code such as 99 returns DEFAULT, as does -1.
     */
    public static UserEarningsTypeEnum getType(Integer type) {
        for (UserEarningsTypeEnum userEarningsTypeEnum : UserEarningsTypeEnum.values()) {
            if (type.equals(userEarningsTypeEnum.getEarningsType())) {
                return userEarningsTypeEnum;
            }
        }
        return DEFAULT;
    }

    public Integer getEarningsType() {
        return earningsType;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getEarningsShowTitleType() {
        return earningsShowTitleType;
    }
}
