/*
 * Classifies a GroupOrderInfo into one of three kinds: a single order, the parent of several
 * sub-orders, or a sub-order. A row whose parent sn equals its own sn is parent-level, and its
 * sub-order count then separates the two parent-level kinds: a null or zero count means a single
 * order, and a positive count means a parent.
 */
package com.zennerix.localnews.market.order.group.util;

import com.zennerix.localnews.market.model.entity.GroupOrderInfo;

import java.util.Objects;

public class OrderLevelUtils {

    /**
     * The constructor is private so the class, which only offers static checks, cannot be
     * instantiated.
     */
    private OrderLevelUtils(){}

    public static boolean isSingleOrder(GroupOrderInfo orderInfo) {
        return Objects.equals(orderInfo.getOrderParentSn(), orderInfo.getOrderSn())
                && (Objects.isNull(orderInfo.getSubOrderNum()) || orderInfo.getSubOrderNum() < 1);
    }

    public static boolean isMultipleParentOrder(GroupOrderInfo orderInfo) {
        return Objects.equals(orderInfo.getOrderParentSn(), orderInfo.getOrderSn())
                && Objects.nonNull(orderInfo.getSubOrderNum()) && orderInfo.getSubOrderNum() > 0;
    }

    public static boolean isMultipleSubOrder(GroupOrderInfo orderInfo) {
        // Any row whose parent sn differs from its own sn counts as a sub-order, whatever its
        // sub-order count.
        return !Objects.equals(orderInfo.getOrderParentSn(), orderInfo.getOrderSn());
    }

    public static boolean isSingleOrderOrMultipleSubOrder(GroupOrderInfo orderInfo) {
        return isSingleOrder(orderInfo) ||
                isMultipleSubOrder(orderInfo);
    }

    public static boolean isSingleOrderOrMultipleParentOrder(GroupOrderInfo orderInfo) {
        return isSingleOrder(orderInfo) ||
                isMultipleParentOrder(orderInfo);
    }

}
