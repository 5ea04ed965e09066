/*
 * Internal HTTP endpoints for order flows that use a user's cash coupon. One endpoint reads a
 * still-usable coupon through the coupon service. The lock, release and consume endpoints each
 * post the order parameter to the coupon state machine adapter with the ORDER, CANCEL or PAY
 * event. Message.build wraps the adapter's result into the response body, so callers read success
 * from the message: the HTTP status is 200 whenever no exception escapes.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.coupon.emnus.UserCouponEventEnum;
import com.zennerix.localnews.merchant.coupon.flow.adapter.UserCouponStateMachineAdapter;
import com.zennerix.localnews.merchant.coupon.service.UserCouponService;
import com.zennerix.localnews.merchant.dto.coupon.CashCouponDTO;
import com.zennerix.localnews.merchant.param.coupon.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 内部接口-商城订单使用的用户现金优惠券：下单锁定、取消释放、付款消费
 */
@Api(tags = "11-91 [内部接口] 用户优惠券相关接口")
@RequestMapping("facade/merchant/coupon")
@RestController
public class MerchantCouponFacadeController {

    /**
     * Resolved on first use: the user coupon service and the coupon state machines need each other, and only a
     * creation that starts from the state machines completes.
     */
    @Autowired
    @Lazy
    private UserCouponService userCouponService;

    /**
     * Also lazily injected, so the adapter is resolved through a proxy on the first lock, release
     * or consume call rather than at startup.
     */
    @Autowired
    @Lazy
    private UserCouponStateMachineAdapter userCouponStateMachineAdapter;

    @ApiOperation(value = "11-91-01 获取可用的现金优惠券信息", notes = "如果返回null则表示优惠券不存在或已不可使用")
    @RequestMapping("getUserCouponInfo")
    public ResponseEntity<CashCouponDTO> getUserCouponInfo(@RequestParam("userCouponId") Long userCouponId) {
        // ResponseEntity.ok is used even when the service returns null, so the caller gets status
        // 200 with an empty body and must check the body itself.
        return ResponseEntity.ok(userCouponService.getUsableCashCoupon(userCouponId));
    }

    @ApiOperation(value = "11-91-02 用户下单时锁定优惠券", notes = "锁定优惠券信息，将其更新为待确认状态")
    @PostMapping("lock")
    public ResponseEntity<Message> lockUserCoupon(@RequestBody UserCouponOrderParam param) {
        return ResponseEntity.ok(Message.build(userCouponStateMachineAdapter.postEvent(param, UserCouponEventEnum.ORDER)));
    }

    @ApiOperation(value = "11-91-03 用户取消订单数，释放优惠券", notes = "将用户优惠券还原恢复原始状态")
    @PostMapping("release")
    public ResponseEntity<Message> releaseUserCoupon(@RequestBody UserCouponOrderParam param) {
        return ResponseEntity.ok(Message.build(userCouponStateMachineAdapter.postEvent(param, UserCouponEventEnum.CANCEL)));
    }

    @ApiOperation("11-91-04 订单付款成功，消费优惠券")
    @PostMapping("consume")
    public ResponseEntity<Message> consumeUserCoupon(@RequestBody UserCouponOrderParam param) {
        return ResponseEntity.ok(Message.build(userCouponStateMachineAdapter.postEvent(param, UserCouponEventEnum.PAY)));
    }
}
