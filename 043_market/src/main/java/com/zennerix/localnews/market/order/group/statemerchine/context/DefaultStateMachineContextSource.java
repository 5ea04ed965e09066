/*
 * Holds the state and id that a group-order state machine is restored from, as a mutable
 * implementation of StateMachineContextSource. The constructors all chain into the two-argument
 * one, so the no-argument form gives WAIT_CONFIRM with a null id and the one-argument form leaves
 * the id null. Setters can change either value afterwards.
 */
package com.zennerix.localnews.market.order.group.statemerchine.context;

import com.zennerix.localnews.market.model.enums.GroupOrderStates;

/**
 * 状态机来源的默认实现；不指定状态时从待确认（尚未下单）开始
 */
public class DefaultStateMachineContextSource implements StateMachineContextSource {

    private GroupOrderStates groupOrderStates;

    private String id;

    public DefaultStateMachineContextSource() {
        this(GroupOrderStates.WAIT_CONFIRM);
    }

    public DefaultStateMachineContextSource(GroupOrderStates groupOrderStates) {
        this(groupOrderStates, null);
    }

    public DefaultStateMachineContextSource(GroupOrderStates groupOrderStates, String id) {
        this.groupOrderStates = groupOrderStates;
        this.id = id;
    }

    @Override
    public GroupOrderStates getGroupOrderStates() {
        return groupOrderStates;
    }

    public void setGroupOrderStates(GroupOrderStates groupOrderStates) {
        this.groupOrderStates = groupOrderStates;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
