/*
 * When a refund submission to the payment service fails, Hystrix calls create with the cause. The
 * fallback logs the cause and returns a reply in the client's own ResponseJson form.
 */
package com.zennerix.localnews.admin.facade.fallback;

import com.zennerix.localnews.admin.facade.PaymentOrderFacadeService;
import com.zennerix.localnews.admin.param.PayRefundParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;
import feign.hystrix.FallbackFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 支付订单远程接口 降级处理
 */
@Component("adminPaymentOrderFallbackFactory")
public class PaymentOrderFallbackFactory implements FallbackFactory<PaymentOrderFacadeService> {

    private static final Logger log = LoggerFactory.getLogger(PaymentOrderFallbackFactory.class);

    @Override
    public PaymentOrderFacadeService create(Throwable throwable) {
        return new PaymentOrderFacadeService() {
            @Override
            public ResponseJson<Message> submitRefund(PayRefundParam param) {
                log.error("submitRefund failed: {}", throwable.getMessage(), throwable);
                // This wraps a failed Message inside a successful ResponseJson, so callers must
                // read the Message to learn that the refund was not submitted.
                return ResponseJson.ok(Message.build(false, "提交退款申请失败"));
            }
        };
    }
}
