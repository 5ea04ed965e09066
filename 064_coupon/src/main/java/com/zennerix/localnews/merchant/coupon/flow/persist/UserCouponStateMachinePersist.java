/*
 * Gives the user coupon state machine its current state, taken from the UserCouponInfoDTO being
 * handled so that transitions can be checked against it. write stores nothing, so each read
 * derives the state afresh from the DTO's status code. The machine id is the text of userCouponId.
 */
package com.zennerix.localnews.merchant.coupon.flow.persist;

import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.UserCouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.UserCouponInfoDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateMachineContext;
import org.springframework.statemachine.StateMachinePersist;
import org.springframework.statemachine.support.DefaultStateMachineContext;
import org.springframework.stereotype.Component;

/**
 * 用户优惠卷状态机上下文信息获取，主要用来获取用户优惠卷当前状态，供状态机校验使用
 **/

@Component
public class UserCouponStateMachinePersist implements StateMachinePersist<UserCouponStatusEnum, UserCouponEventEnum, UserCouponInfoDTO> {

    private static final Logger log = LoggerFactory.getLogger(UserCouponStateMachinePersist.class);

    @Override
    public void write(StateMachineContext<UserCouponStatusEnum, UserCouponEventEnum> context, UserCouponInfoDTO contextObj) {
        // 这里不做持久化处理
    }

    @Override
    public StateMachineContext<UserCouponStatusEnum, UserCouponEventEnum> read(UserCouponInfoDTO contextObj) {
        // contextObj must not be null, and only status and userCouponId are read. A DTO with
        // userCouponId 7 yields a context whose id is "7"; event, headers, extended state and
        // history stay null.
        UserCouponStatusEnum statusEnum = UserCouponStatusEnum.getByCode(contextObj.getStatus());
        return new DefaultStateMachineContext<>(statusEnum, null, null,
                null, null, String.valueOf(contextObj.getUserCouponId()));
    }
}
