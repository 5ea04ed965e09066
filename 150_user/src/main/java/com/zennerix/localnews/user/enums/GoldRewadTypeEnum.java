/*
 * Enumerates reward modes as RewardTypeEnum implementations. Each binds a camel-case field key to
 * a Chinese label, and getDescByField turns a key back into its label.
 */
package com.zennerix.localnews.user.enums;

/**
 * 打赏模式枚举
 */
public enum GoldRewadTypeEnum implements  RewardTypeEnum{
    BY_READ("readReward","阅读"),
    BY_ATTRIBUTE("totalTribute","徒弟进贡"),
    BY_SHARE("shareArtical","分享文章"),
    BY_SHOWINCOME("showIncome","晒收入"),
    BY_SHARE_READ("articalReadByShare","分享被阅读"),
    BY_OTHERS("otherReward", "其他");

    private String field;
    private String desc;

    GoldRewadTypeEnum(String field, String desc) {
        this.field = field;
        this.desc = desc;
    }

    /**
     * Linear scan over all six constants; a null or unmatched key returns null, while
     * "shareArtical" gives the label of BY_SHARE.
     */
    public static String getDescByField(String field) {
        for (GoldRewadTypeEnum rewadTypeEnum : GoldRewadTypeEnum.values()) {
            if (rewadTypeEnum.getField().equals(field)) {
                return rewadTypeEnum.desc;
            }
        }
        return null;
    }

    @Override
    public String getField() {
        return field;
    }

    /**
     * Changes the key on the shared constant, which also changes what getDescByField matches.
     */
    public void setField(String field) {
        this.field = field;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
