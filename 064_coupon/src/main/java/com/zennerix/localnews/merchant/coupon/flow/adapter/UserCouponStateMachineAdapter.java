/*
 * Sends one event to a user-held coupon's status machine and reports whether it was accepted. The
 * receive-record row is read by primary key and copied into a UserCouponInfoDTO: master coupon id,
 * status, record id, user id and type. The order variant also copies the order number and title
 * onto it. The DTO is then restored into a userCouponStateMachine with the interceptor attached,
 * and the event is sent as a message built from it. Exceptions during restore or send are logged
 * and give false.
 */
package com.zennerix.localnews.merchant.coupon.flow.adapter;

import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.UserCouponMessageHelper;
import com.zennerix.localnews.merchant.domain.coupon.MerchantCouponReceiveRecordMapper;
import com.zennerix.localnews.merchant.entity.coupon.MerchantCouponReceiveRecordEntity;
import com.zennerix.localnews.merchant.param.coupon.UserCouponOrderParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Lazy;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.config.StateMachineFactory;
import org.springframework.statemachine.persist.StateMachinePersister;
import org.springframework.statemachine.support.StateMachineInterceptorAdapter;
import org.springframework.stereotype.Component;

@Component
public class UserCouponStateMachineAdapter {

	private final static Logger log = LoggerFactory.getLogger(UserCouponStateMachineAdapter.class);

	@Autowired
	@Lazy
	private StateMachineFactory<UserCouponStatusEnum, UserCouponEventEnum> stateMachineFactory;
	@Autowired
	@Qualifier("userStateMachinePersist")
	private StateMachinePersister<UserCouponStatusEnum, UserCouponEventEnum, UserCouponInfoDTO> userStateMachinePersist;

	@Autowired
	@Lazy
	private StateMachineInterceptorAdapter<UserCouponStatusEnum, UserCouponEventEnum> stateMachineInterceptor;

	@Autowired
	private MerchantCouponReceiveRecordMapper couponReceiveRecordMapper;

	public boolean postEvent(Long userCouponId, UserCouponEventEnum event) {
		return postEvent(build(userCouponId), event);
	}


	/**
	 * If no record matches the id, the getter calls throw a NullPointerException, which reaches
	 * the caller because build runs before postEvent's try block.
	 */
	private UserCouponInfoDTO build(Long userCouponId) {
		MerchantCouponReceiveRecordEntity userReceiveCoupon = couponReceiveRecordMapper.selectByPrimaryKey(userCouponId);
		return UserCouponInfoDTO.builder()
				.couponId(userReceiveCoupon.getCouponMasterId())
				.status(userReceiveCoupon.getStatus())
				.userCouponId(userReceiveCoupon.getId())
				.userId(userReceiveCoupon.getUserId())
				.type(userReceiveCoupon.getType())
				.build();
	}

	public boolean postEvent(UserCouponOrderParam orderParam, UserCouponEventEnum event) {
		UserCouponInfoDTO couponInfoDTO = build(orderParam.getUserCouponId());
		// The order number and title are set after build so that the message built in postEvent
		// carries them; the id-only overload leaves them unset.
		couponInfoDTO.setOrderNo(orderParam.getOrderNo());
		couponInfoDTO.setOrderTitle(orderParam.getOrderTitle());
		return postEvent(couponInfoDTO, event);
	}

	/**
	 * 事件发布
	 */
	public boolean postEvent(UserCouponInfoDTO userCouponInfoDTO, UserCouponEventEnum event) {
		StateMachine<UserCouponStatusEnum, UserCouponEventEnum> stateMachine = acquire();
		if (log.isDebugEnabled()) {
			log.debug("优惠券DTO[{}], event：{}", userCouponInfoDTO, event);
		}
		stateMachine.start();
		boolean accept = false;
		try {
			// The DTO's status, copied from the receive record, decides which state the machine is
			// restored to before the event is checked.
			userStateMachinePersist.restore(stateMachine, userCouponInfoDTO);
			accept = stateMachine.sendEvent(UserCouponMessageHelper.buildMsg(event, userCouponInfoDTO));
			stateMachine.stop();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return accept;
	}

	/**
	 * 获取状态机并注册拦截器
	 */
	private StateMachine<UserCouponStatusEnum, UserCouponEventEnum> acquire() {
		StateMachine<UserCouponStatusEnum, UserCouponEventEnum> stateMachine = stateMachineFactory
				.getStateMachine("userCouponStateMachine");
		// The interceptor is injected by its generic adapter type, so whichever bean matches that
		// type runs on each transition of this machine.
		stateMachine.getStateMachineAccessor().withRegion().addStateMachineInterceptor(stateMachineInterceptor);
		return stateMachine;
	}

}
