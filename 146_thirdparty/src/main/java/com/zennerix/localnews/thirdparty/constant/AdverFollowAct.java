/*
 * Integer codes, from 0 (none) to 5, for what happens after an advert is clicked.
 */
package com.zennerix.localnews.thirdparty.constant;

/**
 * 广告点击后续操作
 */
public enum AdverFollowAct {
    // 无
    NONE(0),
    // 打开商品
    OPEN_COMMODITY(1),
    // 跳转链接
    LINK(2),
    // 淘宝活动
    TAOBAO_ACVITIVY(3),
    // 搜索
    SEARCH(4),
    // 千助活动
    QIANZHU_KFC(5);

    private int followAct;

    /**
     * Returns the explicit code, not ordinal(), so reordering constants keeps each code.
     */
    public int getFollowAct() {
        return followAct;
    }

    AdverFollowAct(int followAct) {
        this.followAct = followAct;

    }

}
