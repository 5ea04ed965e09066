/*
 * Feign client for three calls into localnews-payment: creating a payment order, requesting a
 * refund, and reading payment data for an order number. primary = false keeps the generated proxy
 * from being registered as the primary bean of its type.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.PaymentOrderInfoDTO;
import com.zennerix.localnews.market.model.dto.PaymentOrderDTO;
import com.zennerix.localnews.market.model.param.order.UserOrderParam;
import com.zennerix.localnews.market.param.RefundParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 支付模块的内部接口（facade/withdraw/payment/..., facade/payment/pay/...）
 */
@FeignClient(value = "localnews-payment", contextId = "marketPaymentInfo", primary = false)
public interface PaymentInfoFeignService {

    /**
     * Returns the ResponseJson itself instead of a ResponseEntity, so the caller does not see the
     * HTTP status. The param is sent as a JSON body.
     */
    @PostMapping("facade/withdraw/payment/order/create")
    ResponseJson<PaymentOrderDTO> orderCreate(@RequestBody UserOrderParam param);

    /**
     * RefundParam is posted as the JSON body, and the outcome comes back as a Message.
     */
    @PostMapping("facade/withdraw/payment/refund")
    ResponseEntity<Message> refund(@RequestBody RefundParam param);

    /**
     * Sends orderSn as a query parameter.
     */
    @GetMapping("facade/payment/pay/getPaymentNumByOrderSn")
    ResponseEntity<PaymentOrderInfoDTO> getPaymentNumByOrderSn(@RequestParam("orderSn") String orderSn);
}
