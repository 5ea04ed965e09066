/*
 * Writes each event-driven state change of a user coupon through UserCouponService, taking the
 * coupon id from the UserCouponInfoDTO carried in the message. A failed write is logged with the
 * full DTO unless the target is DISCARD or EXPIRED, which fail silently. Machine errors are logged
 * with the machine uuid and passed on.
 */
package com.zennerix.localnews.merchant.coupon.flow.interceptor;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;
import com.zennerix.localnews.merchant.coupon.flow.utils.UserCouponMessageHelper;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.Message;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.state.State;
import org.springframework.statemachine.support.StateMachineInterceptorAdapter;
import org.springframework.statemachine.transition.Transition;
import org.springframework.statemachine.transition.TransitionKind;
import org.springframework.stereotype.Component;

/**
 * @Title: 状态机内容拦截
 * @Description:    状态机内容拦截，带一些参数或数据记录操作
 */
@Component
public class UserCouponStateMachineInterceptor extends StateMachineInterceptorAdapter<UserCouponStatusEnum, UserCouponEventEnum> {

    private static final Logger log = LoggerFactory.getLogger(UserCouponStateMachineInterceptor.class);

    private final UserCouponService userCouponService;

    @Autowired
    public UserCouponStateMachineInterceptor(UserCouponService userCouponService) {
        this.userCouponService = userCouponService;
    }

    @Override
    public void postStateChange(State<UserCouponStatusEnum, UserCouponEventEnum> state, Message<UserCouponEventEnum> message, Transition<UserCouponStatusEnum, UserCouponEventEnum> transition, StateMachine<UserCouponStatusEnum, UserCouponEventEnum> stateMachine) {
        // Initial transitions happen when a machine starts, not from an event, so no status is
        // written for them.
        if (TransitionKind.INITIAL.equals(transition.getKind())) {
            return;
        }
        UserCouponInfoDTO couponInfo = UserCouponMessageHelper.getCouponInfo(message);
        // A message without coupon info still changes the machine but leaves the stored status
        // untouched.
        if (couponInfo != null) {
            UserCouponStatusEnum statusEnum = state.getId();
            if (log.isDebugEnabled()) {
                log.debug("用户优惠券[{}]更新为[{}]", couponInfo.getUserCouponId(), statusEnum);
            }
            //废弃和过期状态更新失败时不记录日志
            if (!userCouponService.changeStatus(couponInfo.getUserCouponId(), statusEnum).isSuccess() && !UserCouponStatusEnum.DISCARD.equals(statusEnum) && !UserCouponStatusEnum.EXPIRED.equals(statusEnum)) {
                log.info("用户优惠券[{}]状态更新失败，优惠券信息：{}，更新目标状态：{}", couponInfo.getUserCouponId(), JSON.toJSONString(couponInfo), statusEnum);
            }
        }
    }

    @Override
    public Exception stateMachineError(StateMachine<UserCouponStatusEnum, UserCouponEventEnum> stateMachine, Exception exception) {
        log.error("用户优惠券状态机内部错误，uuid：{}", stateMachine.getUuid(), exception);
        // The adapter returns the exception unchanged, so the machine still receives the error
        // after logging.
        return super.stateMachineError(stateMachine, exception);
    }

}
