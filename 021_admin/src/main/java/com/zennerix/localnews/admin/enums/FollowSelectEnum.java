/*
 * Maps each follow-up action choice to an Integer index from 0 to 6 and a display message; the
 * public setters change the values held by the single shared constant for every caller.
 */
package com.zennerix.localnews.admin.enums;

public enum  FollowSelectEnum {

    NULL_FOLLOW_SELECTION(0, "无"),
    OPEN_COMMODITY(1, "打开商品"),
    JUMP_LINK(2, "跳转链接"),
    TAO_BAO_UNION_ACTION(3, "跳转淘宝联盟官方活动"),
    JUMP_SEARCH(4, "跳转搜索"),
    JUMP_KFC(5, "跳转千猪肯德基点餐"),
    THIRED_PARTY_ADVERT(6, "显示第三方广告");

    private Integer index;

    private String msg;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    FollowSelectEnum(Integer index, String msg) {
        this.index = index;
        this.msg = msg;
    }
}
