/*
 * Supplies the degraded MerchantCouponFeignService that Feign's Hystrix support uses when a
 * merchant coupon call fails, and logs the cause each time. The coupon lookup fallback yields
 * null. The lock, release and consume fallbacks answer HTTP 200 with a failed Message, so
 * MerchantCouponIntegrationService passes that failure Message to its caller instead of building
 * its own default.
 */
package com.zennerix.localnews.market.facade.fallback;

import com.zennerix.localnews.market.dto.CashCouponDTO;
import com.zennerix.localnews.market.facade.MerchantCouponFeignService;
import com.zennerix.localnews.market.param.UserCouponOrderParam;
import com.zennerix.newidea.component.vo.Message;

import feign.hystrix.FallbackFactory;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * @Description: 商家优惠券服务降级
 */
@Component
@Slf4j
public class MerchantCouponFallbackFactory implements FallbackFactory<MerchantCouponFeignService> {

    @Override
    public MerchantCouponFeignService create(Throwable cause) {
        // Each create call builds a new anonymous implementation, and every method in it uses the
        // cause that triggered the fallback.
        return new MerchantCouponFeignService() {
            @Override
            public ResponseEntity<CashCouponDTO> getUserCouponInfo(Long userCouponId) {
                log.error(cause.getMessage(), cause);
                // Null rather than an empty body;
                // MerchantCouponIntegrationService.getUserCouponInfo maps this to a null coupon.
                return null;
            }

            @Override
            public ResponseEntity<Message> lockUserCoupon(UserCouponOrderParam param) {
                log.error(cause.getMessage(), cause );
                return ResponseEntity.ok(Message.build(false, "锁定优惠券失败"));
            }

            @Override
            public ResponseEntity<Message> releaseUserCoupon(UserCouponOrderParam param) {
                log.error(cause.getMessage(), cause );
                return ResponseEntity.ok(Message.build(false, "回滚优惠券失败"));
            }

            @Override
            public ResponseEntity<Message> consumeUserCoupon(UserCouponOrderParam param) {
                log.error(cause.getMessage(), cause);
                return ResponseEntity.ok(Message.build(false, "核销优惠券失败"));
            }
        };
    }
}
