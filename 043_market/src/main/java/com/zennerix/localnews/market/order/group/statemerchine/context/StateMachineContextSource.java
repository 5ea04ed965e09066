/*
 * Supplies the group-order state and id from which a state machine is restored.
 */
package com.zennerix.localnews.market.order.group.statemerchine.context;

import com.zennerix.localnews.market.model.enums.GroupOrderStates;

/**
 * 状态机恢复时的来源：订单当前状态与状态机id（订单号）
 */
public interface StateMachineContextSource {

    GroupOrderStates getGroupOrderStates();

    String getId();
}
