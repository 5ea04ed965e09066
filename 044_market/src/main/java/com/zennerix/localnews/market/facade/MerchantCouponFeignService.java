/*
 * Declares a Feign client for the localnews-merchant coupon endpoints. It reads a user's cash
 * coupon and moves it through an order's lifecycle: lock when the order is placed, then either
 * release on cancellation or consume after payment. Responses come back as ResponseEntity, so
 * callers see the HTTP status as well as the body. The class-level path prefix is joined to each
 * method path, so lock resolves to facade/merchant/coupon/lock. Failed calls are routed to
 * MerchantCouponFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.CashCouponDTO;
import com.zennerix.localnews.market.facade.fallback.MerchantCouponFallbackFactory;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "localnews-merchant",
        fallbackFactory = MerchantCouponFallbackFactory.class,
        primary = false
)
@RequestMapping("facade/merchant/coupon")
public interface MerchantCouponFeignService {

    /**
     * 获取用户可用的优惠券信息
     */
    @ApiOperation(value = "11-91-01 获取可用的现金优惠券信息",
            notes = "如果返回null则表示优惠券不存在或已不可使用")
    @RequestMapping("getUserCouponInfo")
    ResponseEntity<CashCouponDTO> getUserCouponInfo(@RequestParam("userCouponId") Long userCouponId);

    /**
     * 用户下单时锁定优惠券
     */
    @ApiOperation(value = "11-91-02 用户下单时锁定优惠券",
            notes = "锁定优惠券信息，将其更新为待确认状态")
    @PostMapping("lock")
    ResponseEntity<Message> lockUserCoupon(@RequestBody UserCouponOrderParam param);

    /**
     * 用户取消订单数，释放优惠券
     */
    @ApiOperation(value = "11-91-03 用户取消订单数，释放优惠券",
            notes = "将用户优惠券还原恢复原始状态")
    @PostMapping("release")
    ResponseEntity<Message> releaseUserCoupon(@RequestBody UserCouponOrderParam param);

    /**
     * 订单付款成功，消费优惠券
     */
    @ApiOperation(value = "11-91-04 订单付款成功，消费优惠券")
    @PostMapping("consume")
    ResponseEntity<Message> consumeUserCoupon(@RequestBody UserCouponOrderParam param);
}
