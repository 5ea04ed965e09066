/*
 * Four talent levels with Integer codes 0 to 3 matching declaration order and Chinese display
 * names; getCode gives the stored value, getDesc the label.
 */
package com.zennerix.localnews.common.constant;

/**
 * Talent level of a user (user.talentLevel).
 */
public enum TalentLevelEnum {

    ORDINARY_USER(0, "普通用户"),
    SMALL_TALENT(1, "小达人"),
    MIDDLE_TALENT(2, "中达人"),
    BIG_TALENT(3, "大达人");

    private final Integer code;
    private final String desc;

    TalentLevelEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
