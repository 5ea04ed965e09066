/*
 * Coin income categories, each constant holding a field key and a description; getDescByField maps
 * a key back to its description by scanning the constants.
 */
package com.zennerix.localnews.user.constant;

/**
 * 金币收益自带一个分类属性，用途
 */
public enum GoldRewadTypeEnum implements RewardTypeEnum {
    BY_READ("readReward", "阅读"),
    BY_ATTRIBUTE("totalTribute", "徒弟进贡"),
    BY_SHARE("shareArtical", "分享文章"),
    BY_SHOWINCOME("showIncome", "晒收入"),
    BY_SHARE_READ("articalReadByShare", "分享被阅读"),
    BY_OTHERS("otherReward", "其他");

    private String field;
    private String desc;

    private GoldRewadTypeEnum(String field, String desc) {
        this.field = field;
        this.desc = desc;
    }

    /**
     * Scans in declaration order and returns null when no key matches, including a null field,
     * since equals is called on the constant's key; "showIncome" yields BY_SHOWINCOME's
     * description.
     */
    public static String getDescByField(String field) {
        for (GoldRewadTypeEnum rewadTypeEnum : GoldRewadTypeEnum.values()) {
            if (rewadTypeEnum.getField().equals(field)) {
                return rewadTypeEnum.getDesc();
            }
        }
        return null;
    }

    @Override
    public String getField() {
        return field;
    }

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
