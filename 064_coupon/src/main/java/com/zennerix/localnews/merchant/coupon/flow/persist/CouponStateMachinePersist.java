/*
 * Gives the coupon state machine its starting context, rebuilt each time from the CouponInfoDTO
 * being handled instead of from storage. write keeps nothing, so read sets the current state from
 * the DTO's status code and uses the coupon id's text as the machine id.
 */
package com.zennerix.localnews.merchant.coupon.flow.persist;

import com.zennerix.localnews.merchant.coupon.emnus.CouponEventEnum;
import com.zennerix.localnews.merchant.coupon.emnus.CouponStatusEnum;
import com.zennerix.localnews.merchant.coupon.flow.modal.CouponInfoDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateMachineContext;
import org.springframework.statemachine.StateMachinePersist;
import org.springframework.statemachine.support.DefaultStateMachineContext;
import org.springframework.stereotype.Component;

/*
 * 优惠卷状态机上下文（优惠卷状态机持久化）
 * */

@Component
public class CouponStateMachinePersist implements StateMachinePersist<CouponStatusEnum, CouponEventEnum, CouponInfoDTO> {

    private static final Logger log = LoggerFactory.getLogger(CouponStateMachinePersist.class);

    @Override
    public void write(StateMachineContext<CouponStatusEnum, CouponEventEnum> context, CouponInfoDTO contextObj) {
        // 这里不做持久化处理
    }

    @Override
    public StateMachineContext<CouponStatusEnum, CouponEventEnum> read(CouponInfoDTO contextObj) {
        // contextObj must not be null. For a DTO with coupon id 42, the context's id is "42", and
        // a null id gives "null". Event, event headers, extended state and history are all left
        // null.
        CouponStatusEnum statusEnum = CouponStatusEnum.getByCode(contextObj.getStatus());
        return new DefaultStateMachineContext<>(statusEnum, null, null,
                null, null, String.valueOf(contextObj.getCouponId()));
    }
}
