/*
 * Sends one event to a merchant coupon's status machine and reports whether the machine accepted
 * it. Each call takes a machine from the factory, attaches the interceptor, and restores the
 * coupon's current status through the persister. It then sends the event as a message built from
 * the coupon data and stops the machine. The id variant first loads the coupon through
 * CouponInfoService, which is looked up from the Spring context on first use.
 */
package com.zennerix.localnews.merchant.coupon.flow.adapter;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.interceptor.CouponStateMachineInterceptor;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.CouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.service.CouponInfoService;
import com.zennerix.newidea.component.tools.SpringContextHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.StateMachineFactory;
import org.springframework.statemachine.persist.StateMachinePersister;
import org.springframework.stereotype.Component;

/**
 * 商家优惠券状态变更
 *
 */
@Component
public class CouponStateMachineAdapter {

	private final static Logger log = LoggerFactory.getLogger(CouponStateMachineAdapter.class);

	@Autowired
	@Lazy
	private StateMachineFactory<CouponStatusEnum, CouponEventEnum> stateMachineFactory;

	@Autowired
	@Qualifier("stateMachinePersister")
	private StateMachinePersister<CouponStatusEnum, CouponEventEnum, CouponInfoDTO> stateMachinePersister;

	@Autowired
	@Lazy
	private CouponStateMachineInterceptor stateMachineInterceptor;

	/**
	 * Filled in on first use by getCouponInfoService rather than injected at startup.
	 */
	private CouponInfoService couponInfoService;

	private CouponInfoService getCouponInfoService() {
		if (couponInfoService == null) {
			couponInfoService = SpringContextHolder.getBean(CouponInfoService.class);
		}
		return couponInfoService;
	}


	/**
	 * 事件发布
	 */
	public boolean postEvent(CouponInfoDTO couponInfoDTO, CouponEventEnum event) {
		StateMachine<CouponStatusEnum, CouponEventEnum> stateMachine = acquire();
		// The machine is started outside the try, so a failure to start reaches the caller as an
		// exception instead of a false result.
		stateMachine.start();
		boolean accept = false;
		try {
			// Restore sets the machine to the status held in the DTO, so the event is checked
			// against the coupon's stored status instead of the configured initial NOT_STARTED.
			stateMachinePersister.restore(stateMachine, couponInfoDTO);
			accept = stateMachine.sendEvent(CouponMessageHelper.buildMsg(event, couponInfoDTO));
			// Stop runs only on the success path; if restore or send throws, the error is logged
			// and false is returned.
			stateMachine.stop();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return accept;
	}


	public boolean postEvent(Long couponId, CouponEventEnum event) {
		CouponInfoDTO couponInfoDTO = getCouponInfoService().loadCouponInfo(couponId);
		return postEvent(couponInfoDTO, event);
	}

	/**
	 * 获取状态机并注册拦截器
	 */
	private StateMachine<CouponStatusEnum, CouponEventEnum> acquire() {
		StateMachine<CouponStatusEnum, CouponEventEnum> stateMachine = stateMachineFactory
				.getStateMachine("couponStateMachine");
		// The interceptor is added to each acquired machine, so its hooks run for every transition
		// this adapter triggers.
		stateMachine.getStateMachineAccessor().withRegion().addStateMachineInterceptor(stateMachineInterceptor);
		return stateMachine;
	}

}
