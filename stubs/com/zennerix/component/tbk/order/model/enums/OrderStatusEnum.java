// Stand-in for the maker's tbk order component enum OrderStatusEnum: status of a third-party order
// (only the type is used by the built code).
package com.zennerix.component.tbk.order.model.enums;

public enum OrderStatusEnum {
    UNSETTLED, HAVE_SETTLED, INVALID, UNPAY, CANCLE_PAY, SUCCESS_PAY, REFUNDING, REFUND_SUCCESS
}
