/*
 * Defines the Spring state machine factory for one user coupon. A coupon starts USABLE. It can be
 * redeemed directly with CHECK, or reserved with ORDER into TO_BE_CONFIRMED, from which CANCEL
 * returns it to USABLE and PAY consumes it. The two consuming transitions run the injected check
 * and consumed actions, while a listener bean logs state changes, rejected events and machine
 * errors. A persister bean wraps UserCouponStateMachinePersist so callers can save and restore a
 * machine against a UserCouponInfoDTO.
 */
package com.zennerix.localnews.merchant.coupon.flow.builder;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.action.UserCouponCheckAction;
import com.zennerix.localnews.merchant.coupon.flow.action.UserCouponConsumedAction;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.persist.UserCouponStateMachinePersist;

import java.util.EnumSet;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.EnableStateMachineFactory;
import org.springframework.statemachine.config.EnumStateMachineConfigurerAdapter;
import org.springframework.statemachine.config.builders.StateMachineConfigurationConfigurer;
import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;
import org.springframework.statemachine.listener.StateMachineListener;
import org.springframework.statemachine.listener.StateMachineListenerAdapter;
import org.springframework.statemachine.persist.DefaultStateMachinePersister;
import org.springframework.statemachine.persist.StateMachinePersister;
import org.springframework.statemachine.state.State;

/**
 * @Title: 状态机配置
 */
@Configuration
@EnableStateMachineFactory(name = "userCouponStateMachine", contextEvents = false)
public class UserCouponStateMachineFactory extends EnumStateMachineConfigurerAdapter<UserCouponStatusEnum, UserCouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(UserCouponStateMachineFactory.class);

    /**
     * Runs only on the CHECK transition from USABLE to COMSUMED; the consumed action below runs
     * only on PAY out of TO_BE_CONFIRMED.
     */
    @Resource
    private UserCouponCheckAction userCouponCheckAction;
    @Resource
    private UserCouponConsumedAction userCouponConsumedAction;


    /**
     * Attaches the listener bean to every machine the factory builds; contextEvents is off on the
     * annotation, so no application-context events are published and this listener does the
     * logging.
     */
    public void configure(StateMachineConfigurationConfigurer<UserCouponStatusEnum, UserCouponEventEnum> config) throws Exception {
        config
                .withConfiguration()
                .machineId("userCouponStateMachine")
                .listener(userCouponListener());
    }

    /**
     * Each callback only logs and changes no state, so a rejected event or an error is not raised
     * to the caller from here.
     */
    @Bean
    public StateMachineListener<UserCouponStatusEnum, UserCouponEventEnum> userCouponListener() {
        return new StateMachineListenerAdapter<UserCouponStatusEnum, UserCouponEventEnum>() {
            @Override
            public void stateChanged(State<UserCouponStatusEnum, UserCouponEventEnum> from, State<UserCouponStatusEnum, UserCouponEventEnum> to) {
                // Both ends are null-checked because a change may have no source state, as when
                // the machine first enters USABLE.
                if (log.isDebugEnabled()) {
                    if (from != null) {
                        log.debug("变更前的状态：{}", from.getId());
                    }
                    if (to != null) {
                        log.debug("变更后的状态：{}", to.getId());
                    }
                }
            }

            @Override
            public void eventNotAccepted(Message<UserCouponEventEnum> event) {
                // Reached when the current state has no transition for the event, e.g. ORDER sent
                // while in TO_BE_CONFIRMED; the whole message, headers included, is serialized.
                log.error("事件未被处理，请求消息：{}", JSON.toJSONString(event));
            }

            @Override
            public void stateMachineError(StateMachine<UserCouponStatusEnum, UserCouponEventEnum> stateMachine, Exception exception) {
                log.error(exception.getMessage(), exception);
            }
        };
    }

    /**
     * All enum values are registered, but only USABLE, TO_BE_CONFIRMED and COMSUMED take part in
     * the transitions below, so events in any other state are not accepted.
     */
    public void configure(StateMachineStateConfigurer<UserCouponStatusEnum, UserCouponEventEnum> states) throws Exception {
        states
                .withStates()
                .initial(UserCouponStatusEnum.USABLE)
                .end(UserCouponStatusEnum.COMSUMED)
                .states(EnumSet.allOf(UserCouponStatusEnum.class));
    }

    /**
     * No transition has a guard, so an event is accepted whenever the machine is in its source
     * state, e.g. CHECK from USABLE goes straight to COMSUMED without passing TO_BE_CONFIRMED.
     */
    public void configure(StateMachineTransitionConfigurer<UserCouponStatusEnum, UserCouponEventEnum> transitions) throws Exception {
        transitions
                .withExternal()
                .source(UserCouponStatusEnum.USABLE)
                .target(UserCouponStatusEnum.COMSUMED)
                .event(UserCouponEventEnum.CHECK)
                .action(userCouponCheckAction)
                .and()
                .withExternal()
                .source(UserCouponStatusEnum.USABLE)
                .target(UserCouponStatusEnum.TO_BE_CONFIRMED)
                .event(UserCouponEventEnum.ORDER)
                .and()
                .withExternal()
                .source(UserCouponStatusEnum.TO_BE_CONFIRMED)
                .target(UserCouponStatusEnum.USABLE)
                .event(UserCouponEventEnum.CANCEL)
                .and()
                .withExternal()
                .source(UserCouponStatusEnum.TO_BE_CONFIRMED)
                .target(UserCouponStatusEnum.COMSUMED)
                .event(UserCouponEventEnum.PAY)
                .action(userCouponConsumedAction);
    }

    /**
     * DefaultStateMachinePersister hands reading and writing of the machine context to the given
     * persist, with a UserCouponInfoDTO as the object passed to persist and restore.
     */
    @Bean("userStateMachinePersist")
    public StateMachinePersister<UserCouponStatusEnum, UserCouponEventEnum, UserCouponInfoDTO> userStateMachinePersist(UserCouponStateMachinePersist persist) {
        return new DefaultStateMachinePersister<>(persist);
    }

}
