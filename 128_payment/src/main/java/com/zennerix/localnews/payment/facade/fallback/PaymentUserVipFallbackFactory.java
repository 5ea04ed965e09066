/*
 * Supplies a PaymentUserVipFeignService for use when calls to the user service fail: each method
 * logs the cause of the failure and returns an empty 400 response.
 */
package com.zennerix.localnews.payment.facade.fallback;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.payment.facade.PaymentUserVipFeignService;
import com.zennerix.localnews.payment.param.VipPaymentCallbackParam;

import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 用户VIP接口降级：返回无内容的失败响应
 */
@Component
public class PaymentUserVipFallbackFactory implements FallbackFactory<PaymentUserVipFeignService> {

    private static final Logger log = LoggerFactory.getLogger(PaymentUserVipFallbackFactory.class);

    @Override
    public PaymentUserVipFeignService create(Throwable cause) {
        return new PaymentUserVipFeignService() {
            @Override
            public ResponseEntity<Boolean> isVip(Long userId) {
                log.error("查询用户[{}]VIP状态失败", userId, cause);
                // AbstractVipOrderProcesser.check reads a null body as an unknown VIP status, so a
                // failed lookup blocks the order instead of letting it through.
                return ResponseEntity.badRequest().build();
            }

            @Override
            public ResponseEntity<Boolean> activationVip(VipPaymentCallbackParam param) {
                log.error("激活VIP失败, param: {}", JSON.toJSONString(param), cause);
                // afterPayment treats the null body as not activated and reports VIP激活失败.
                return ResponseEntity.badRequest().build();
            }
        };
    }
}
