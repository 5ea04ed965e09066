/*
 * Feign client for the localnews-payment service that posts a UserOrderParam and receives the
 * created order wrapped in ResponseJson. No fallback is declared, so a failed call is not turned
 * into an empty reply here and reaches the caller as an exception.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.dto.order.PaymentOrderDTO;
import com.zennerix.localnews.merchant.param.order.UserOrderParam;
import com.zennerix.newidea.component.vo.ResponseJson;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Payment module's inner interface used by the merchant part to create payment orders.
 */
@FeignClient(value = "localnews-payment", contextId = "merchantPaymentInfo", primary = false)
public interface PaymentInfoFeignService {

    @PostMapping("facade/withdraw/payment/order/create")
    ResponseJson<PaymentOrderDTO> orderCreate(@RequestBody UserOrderParam param);
}
