/*
 * Indexes every OrderProcesser bean by the code of the type it supports, once, in the constructor,
 * and answers lookups by that code. PaymentOrderFactory calls supports() first so that get() is
 * never reached with an unknown type.
 */
package com.zennerix.localnews.payment.order;

import com.zennerix.localnews.payment.constant.OrderTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 按订单类型编码找到对应的 {@link OrderProcesser}
 */
@Component
public class OrderProcesserManager {

    private final Map<String, OrderProcesser> processerMap = new HashMap<>();

    public OrderProcesserManager(List<OrderProcesser> processers) {
        // HashMap.put keeps the last processer in the list when two report the same type code.
        processers.forEach(processer -> processerMap.put(processer.support().getCode(), processer));
    }

    /**
     * @param orderType 订单类型编码 {@link OrderTypeEnum#getCode()}
     * @throws IllegalArgumentException 没有处理该订单类型的实现
     */
    public OrderProcesser get(String orderType) {
        OrderProcesser processer = processerMap.get(orderType);
        if (processer == null) {
            throw new IllegalArgumentException("不支持的订单类型: " + orderType);
        }
        return processer;
    }

    public boolean supports(String orderType) {
        return processerMap.containsKey(orderType);
    }
}
