/*
 * Feign client to the localnews service that submits a third-party refund described by a
 * PayRefundParam. Unlike the other clients here, it returns ResponseJson<Message> directly rather
 * than inside a ResponseEntity, and PaymentOrderFallbackFactory supplies the fallback.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.PaymentOrderFallbackFactory;
import com.zennerix.localnews.admin.param.PayRefundParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews",fallbackFactory = PaymentOrderFallbackFactory.class)
public interface PaymentOrderFacadeService {

    /**
     * @描述：allin向用户提供三方退款接口
     */
    @PostMapping("/facade/withdraw/manage/submitRefund")
    ResponseJson<Message> submitRefund(@RequestBody PayRefundParam param);

}
