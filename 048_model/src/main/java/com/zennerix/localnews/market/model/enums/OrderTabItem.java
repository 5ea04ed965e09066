/*
 * Numbers the my-orders tabs from 0 (all) to 6 (invalid); the client picks a tab by this code, so
 * the numbers must stay stable.
 */
package com.zennerix.localnews.market.model.enums;

/**
 * "我的订单"页的标签项（客户端按 code 定位标签）
 */
public enum OrderTabItem {
    ALL(0), WAIT_PAY(1), WAIT_USE(2), UNSETTLED(3), HAVE_SETTLED(4), REFUND(5), INVALID(6);

    private final int code;

    OrderTabItem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
