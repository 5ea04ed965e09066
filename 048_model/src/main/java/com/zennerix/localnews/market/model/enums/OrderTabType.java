/*
 * Numbers the two order pages, 0 for my orders and 1 for group orders; clients rely on these
 * codes, so they must stay stable.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * 订单页的标签页类型（客户端按 code 定位页面）
 */
public enum OrderTabType {
    MY_ORDER_TAB(0), GROUP_ORDER_TAB(1);

    private final int code;

    OrderTabType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
