// Stand-in for the maker's tbk order component enum CommissionOrderStatusEnum: settlement status of a commission order
// (numbers shared with the market's OrderStatusAllEnum: 0 unsettled, 1 settled, 2 invalid).
package com.zennerix.component.tbk.order.model.enums;

import java.util.Objects;

public enum CommissionOrderStatusEnum {
    /** 待结算 */
    UNSETTLED(0),
    /** 已结算 */
    HAVE_SETTLED(1),
    /** 已失效 */
    INVALID(2);

    private final Integer status;

    CommissionOrderStatusEnum(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public static boolean isInvalidOrder(Integer status) {
        return Objects.equals(INVALID.status, status);
    }
}
