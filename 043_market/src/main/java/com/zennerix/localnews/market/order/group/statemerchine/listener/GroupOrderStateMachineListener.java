/*
 * Observes the group order state machine: it logs state changes at debug level and machine errors
 * at error level, and turns a rejected event into a failed result on the message. Of its hooks,
 * only stateChanged, eventNotAccepted and stateMachineError have any effect, while the others only
 * test the debug flag. The failed result is stored on the message through MessageHelper when the
 * current state has no transition for the event.
 */
package com.zennerix.localnews.market.order.group.statemerchine.listener;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.model.enums.GroupOrderStates;
import com.zennerix.localnews.market.model.enums.OrderEvents;
import com.zennerix.localnews.market.order.group.statemerchine.helper.MessageHelper;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.listener.StateMachineListenerAdapter;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.transition.Transition;
import org.springframework.stereotype.Component;

@Component
public class GroupOrderStateMachineListener extends StateMachineListenerAdapter<GroupOrderStates, OrderEvents> {

    private static final Logger log = LoggerFactory.getLogger(GroupOrderStateMachineListener.class);

    @Override
    public void stateChanged(State<GroupOrderStates, OrderEvents> from, State<GroupOrderStates, OrderEvents> to) {

        if (log.isDebugEnabled()) {
            // Either side may be null, for example on the machine's first entry when there is no
            // source state, so each is printed as None instead of being dereferenced.
            log.debug("状态改变 from: {} to: {}", Objects.isNull(from) ? "None" : from.getId(),
                    Objects.isNull(to) ? "None" : to.getId());
        }
    }

    @Override
    public void stateEntered(State<GroupOrderStates, OrderEvents> state) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void stateExited(State<GroupOrderStates, OrderEvents> state) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void transition(Transition<GroupOrderStates, OrderEvents> transition) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void transitionStarted(Transition<GroupOrderStates, OrderEvents> transition) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void transitionEnded(Transition<GroupOrderStates, OrderEvents> transition) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void stateMachineStarted(StateMachine<GroupOrderStates, OrderEvents> stateMachine) {
        if (log.isDebugEnabled()) {
        }
    }

    @Override
    public void stateMachineStopped(StateMachine<GroupOrderStates, OrderEvents> stateMachine) {
        if (log.isDebugEnabled()) {
        }
    }

    /**
     * Called when the machine rejects an event in its current state; the warning is always
     * written, while the debug line repeats it only when debug is on.
     */
    @Override
    public void eventNotAccepted(Message<OrderEvents> event) {
        if (log.isDebugEnabled()) {
            log.debug("事件未接受 event: {}", JSON.toJSONString(event));
        }
        // The parameters read through MessageHelper.getParam are logged beside the serialized
        // event so the rejected operation's inputs appear in the warning.
        log.warn("事件未接受 event: {} param: {}", JSON.toJSONString(event), MessageHelper.getParam(event));
        //当事件未接受时, 直接将当前message的状态置为false
        MessageHelper.buildResult(event, com.zennerix.newidea.component.vo.Message.build(false, "当前订单不可操作"));
    }

    @Override
    public void extendedStateChanged(Object key, Object value) {
        if (log.isDebugEnabled()) {
        }
    }

    /**
     * The whole machine is serialized to JSON for the log entry, and the exception is passed last
     * so SLF4J prints its stack trace.
     */
    @Override
    public void stateMachineError(StateMachine<GroupOrderStates, OrderEvents> stateMachine, Exception exception) {
        log.error("状态机错误 stateMachine: {}", JSON.toJSONString(stateMachine), exception);
    }

    @Override
    public void stateContext(StateContext<GroupOrderStates, OrderEvents> stateContext) {
        if (log.isDebugEnabled()) {
        }
    }
}
