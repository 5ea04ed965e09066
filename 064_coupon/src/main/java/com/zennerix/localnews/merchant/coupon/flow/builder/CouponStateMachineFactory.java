/*
 * Configures the Spring state machine factory named couponStateMachine for merchant coupon
 * statuses, plus a logging listener and the persister bean the adapter restores machines with.
 * NOT_STARTED is the initial state, DISCARD the end state and REOPEN_CHOICE a choice pseudo state.
 * ACTIVE_EVENT moves a coupon to USABLE and SOLD_OUT_EVENT moves it to STOCK_EMPTY. Expire, stop
 * and discard events lead into EXPIRED, STOPPED or DISCARD from fixed sets of statuses.
 * REOPEN_EVENT leaves STOPPED through the choice state, whose guards pick the landing status.
 */
package com.zennerix.localnews.merchant.coupon.flow.builder;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.action.CouponDiscardAction;
import com.zennerix.localnews.merchant.coupon.flow.action.CouponExpiredAction;
import com.zennerix.localnews.merchant.coupon.flow.action.CouponStoppedAction;
import com.zennerix.localnews.merchant.coupon.flow.action.CouponUsableAction;
import com.zennerix.localnews.merchant.coupon.flow.guard.ReopenToExpiredGuarder;
import com.zennerix.localnews.merchant.coupon.flow.guard.ReopenToNotStartedGuarder;
import com.zennerix.localnews.merchant.coupon.flow.guard.ReopenToStockEmptyGuarder;
import com.zennerix.localnews.merchant.coupon.flow.guard.ReopenToUsableGuarder;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.persist.CouponStateMachinePersist;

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

@Configuration
@EnableStateMachineFactory(contextEvents = false, name = "couponStateMachine")
public class CouponStateMachineFactory extends EnumStateMachineConfigurerAdapter<CouponStatusEnum, CouponEventEnum> {

	private final static Logger log = LoggerFactory.getLogger(CouponStateMachineFactory.class);

	/**
	 * These actions run on transitions into USABLE, EXPIRED, STOPPED and DISCARD; the sold-out
	 * transition and the reopen path run none.
	 */
	@Resource
	private CouponDiscardAction couponDiscardAction;
	@Resource
	private CouponUsableAction couponUsableAction;
	@Resource
	private CouponExpiredAction couponExpiredAction;
	@Resource
	private CouponStoppedAction couponStoppedAction;

	@Override
	public void configure(StateMachineConfigurationConfigurer<CouponStatusEnum, CouponEventEnum> config) throws Exception {
		// Every machine built by this factory gets this id and the logging listener below.
		config.withConfiguration().machineId("couponStateMachine").listener(listener());
	}

	@Bean
	public StateMachineListener<CouponStatusEnum, CouponEventEnum> listener() {
		return new StateMachineListenerAdapter<CouponStatusEnum, CouponEventEnum>() {
			@Override
			public void stateChanged(State<CouponStatusEnum, CouponEventEnum> from,
					State<CouponStatusEnum, CouponEventEnum> to) {
				// from is null when the machine enters its initial state on start, so only the new
				// state is logged then.
				if (from != null) {
					log.info("变更前的状态：{}", from.getId());
				}
				if (to != null) {
					log.info("变更后的状态：{}", to.getId());
				}
			}

			@Override
			public void eventNotAccepted(Message<CouponEventEnum> event) {
				// Called when no transition from the current state matches the event, for example
				// SOLD_OUT_EVENT while NOT_STARTED; the adapter's sendEvent then returns false.
				log.error("事件未被处理，请求消息：{}", JSON.toJSONString(event));
			}

			@Override
			public void stateMachineError(
					StateMachine<CouponStatusEnum, CouponEventEnum> stateMachine,
					Exception exception) {
				// Errors raised inside the machine are only logged here; they do not reach the
				// adapter's catch block.
				log.error(exception.getMessage(), exception);
			}
		};
	}

	@Override
	public void configure(StateMachineStateConfigurer<CouponStatusEnum, CouponEventEnum> states)
			throws Exception {
		// All enum values are registered as states so that any stored status can be restored; the
		// initial state only matters until restore replaces it.
		states
				.withStates()
				.initial(CouponStatusEnum.NOT_STARTED)
				.choice(CouponStatusEnum.REOPEN_CHOICE)
				.end(CouponStatusEnum.DISCARD)
				.states(EnumSet.allOf(CouponStatusEnum.class));
	}

	@Override
	public void configure(StateMachineTransitionConfigurer<CouponStatusEnum, CouponEventEnum> transitions) throws Exception {
		// Activation runs couponUsableAction; selling out has no action and is accepted only from
		// USABLE.
		transitions.withExternal()
				.source(CouponStatusEnum.NOT_STARTED).target(CouponStatusEnum.USABLE)
				.event(CouponEventEnum.ACTIVE_EVENT).action(couponUsableAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.USABLE).target(CouponStatusEnum.STOCK_EMPTY)
				.event(CouponEventEnum.SOLD_OUT_EVENT);
		// 过期
		expireTransition(transitions);


		// 重新开启
		reopenTransition(transitions);

		// 废弃
		discardTransition(transitions);

		// 停发
		stopTransition(transitions);
	}

	/**
	 * Expiry is accepted only from NOT_STARTED and USABLE, so a STOCK_EMPTY or STOPPED coupon
	 * rejects EXPIRED_EVENT.
	 */
	private void expireTransition(StateMachineTransitionConfigurer<CouponStatusEnum, CouponEventEnum> transitions) throws Exception {
		transitions.withExternal()
				.source(CouponStatusEnum.NOT_STARTED).target(CouponStatusEnum.EXPIRED).event(CouponEventEnum.EXPIRED_EVENT).action(couponExpiredAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.USABLE).target(CouponStatusEnum.EXPIRED).event(CouponEventEnum.EXPIRED_EVENT).action(couponExpiredAction);
	}

	/**
	 * Stopping is accepted from NOT_STARTED, STOCK_EMPTY, USABLE and EXPIRED; STOPPED and DISCARD
	 * reject STOP_EVENT.
	 */
	private void stopTransition(StateMachineTransitionConfigurer<CouponStatusEnum, CouponEventEnum> transitions) throws Exception {
		transitions.withExternal()
				.source(CouponStatusEnum.NOT_STARTED).target(CouponStatusEnum.STOPPED).event(CouponEventEnum.STOP_EVENT).action(couponStoppedAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.STOCK_EMPTY).target(CouponStatusEnum.STOPPED).event(CouponEventEnum.STOP_EVENT).action(couponStoppedAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.USABLE).target(CouponStatusEnum.STOPPED).event(CouponEventEnum.STOP_EVENT).action(couponStoppedAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.EXPIRED).target(CouponStatusEnum.STOPPED).event(CouponEventEnum.STOP_EVENT).action(couponStoppedAction);


	}

	/**
	 * Guards are checked in the listed order and the first that passes wins. If both the expired
	 * and stock-empty guards pass, the coupon goes to EXPIRED because that guard is checked first.
	 * If no guard passes, last keeps it STOPPED. None of these transitions runs an action.
	 */
	private void reopenTransition(StateMachineTransitionConfigurer<CouponStatusEnum, CouponEventEnum> transitions) throws Exception {
		transitions.withExternal()
				.source(CouponStatusEnum.STOPPED).target(CouponStatusEnum.REOPEN_CHOICE).event(CouponEventEnum.REOPEN_EVENT)
				.and()
				.withChoice()
				.source(CouponStatusEnum.REOPEN_CHOICE)
				.first(CouponStatusEnum.EXPIRED, new ReopenToExpiredGuarder())
				.then(CouponStatusEnum.STOCK_EMPTY, new ReopenToStockEmptyGuarder())
				.then(CouponStatusEnum.NOT_STARTED, new ReopenToNotStartedGuarder())
				.then(CouponStatusEnum.USABLE, new ReopenToUsableGuarder())
				.last(CouponStatusEnum.STOPPED);

	}

	/**
	 * Discard is accepted from all five ordinary statuses; DISCARD is the end state, so no event
	 * leaves it.
	 */
	private void discardTransition(StateMachineTransitionConfigurer<CouponStatusEnum, CouponEventEnum> transitions) throws Exception {
		transitions.withExternal()
				.source(CouponStatusEnum.NOT_STARTED).target(CouponStatusEnum.DISCARD).event(CouponEventEnum.DISCARD_EVENT).action(couponDiscardAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.USABLE).target(CouponStatusEnum.DISCARD).event(CouponEventEnum.DISCARD_EVENT).action(couponDiscardAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.STOCK_EMPTY).target(CouponStatusEnum.DISCARD).event(CouponEventEnum.DISCARD_EVENT).action(couponDiscardAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.EXPIRED).target(CouponStatusEnum.DISCARD).event(CouponEventEnum.DISCARD_EVENT).action(couponDiscardAction)
				.and()
				.withExternal()
				.source(CouponStatusEnum.STOPPED).target(CouponStatusEnum.DISCARD).event(CouponEventEnum.DISCARD_EVENT).action(couponDiscardAction);

	}

	@Bean(name = "stateMachinePersister")
	public StateMachinePersister<CouponStatusEnum, CouponEventEnum, CouponInfoDTO> stateMachinePersister(CouponStateMachinePersist persist) {
		return new DefaultStateMachinePersister<>(persist);
	}
}
