/*
 * Restores a group order state machine from a StateMachineContextSource and stores nothing on
 * write, so the machine's state always comes from the order data supplied by the caller.
 */
package com.zennerix.localnews.market.order.group.statemerchine.persist;

import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.order.group.statemerchine.context.StateMachineContextSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateMachineContext;
import org.springframework.statemachine.StateMachinePersist;
import org.springframework.statemachine.support.DefaultStateMachineContext;
import org.springframework.stereotype.Component;

@Component
public class GroupOrderStateMachinePersist implements StateMachinePersist<GroupOrderStates, OrderEvents,
        StateMachineContextSource> {

    private static final Logger log = LoggerFactory.getLogger(GroupOrderStateMachinePersist.class);

    @Override
    public void write(StateMachineContext<GroupOrderStates, OrderEvents> context, StateMachineContextSource contextObj) throws Exception {
        //状态不在此处持久化
    }

    /**
     * Builds a context holding only the state and machine id taken from contextObj; event,
     * headers, extended state and history are passed as null, so nothing from an earlier run
     * carries over. A null contextObj throws NullPointerException.
     */
    @Override
    public StateMachineContext<GroupOrderStates, OrderEvents> read(StateMachineContextSource contextObj) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug("read context, statusEnum: {}, id: {}", contextObj.getGroupOrderStates(), contextObj.getId());
        }
        return new DefaultStateMachineContext<>(contextObj.getGroupOrderStates(), null, null, null, null, contextObj.getId());
    }
}
