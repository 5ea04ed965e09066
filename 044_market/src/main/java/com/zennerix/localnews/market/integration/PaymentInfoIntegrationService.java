/*
 * Wraps the payment service Feign client for creating a unified payment order, processing refunds
 * and looking up payment records by order SN. Order creation unpacks a ResponseJson envelope and
 * needs both a success flag and a non-null result, while the other two read a ResponseEntity body.
 * Lookups return null on any failure and refund falls back to Message.build(false). Exceptions are
 * logged with the serialized parameter or the order SN and never propagate.
 */
package com.zennerix.localnews.market.integration;

import com.alibaba.fastjson.JSON;
import com.zennerix.localnews.market.dto.PaymentOrderInfoDTO;
import com.zennerix.localnews.market.facade.PaymentInfoFeignService;
import com.zennerix.localnews.market.model.dto.PaymentOrderDTO;
import com.zennerix.localnews.market.model.param.order.UserOrderParam;
import com.zennerix.localnews.market.param.RefundParam;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * @Description: 调用支付服务
 */
@Component
@AllArgsConstructor
@Slf4j
public class PaymentInfoIntegrationService {

    /**
     * Final and set by the Lombok-generated all-arguments constructor.
     */
    private final PaymentInfoFeignService paymentInfoFeignService;

    /**
     * 支付服务--统一下单
     *
     * @param param 参数
     * @return PaymentOrderDTO
     */
    public PaymentOrderDTO orderCreate(UserOrderParam param) {
        try {
            ResponseJson<PaymentOrderDTO> paymentOrderDTOResponseJson = paymentInfoFeignService.orderCreate(param);
            // All three checks must pass; a successful envelope whose result is null still counts
            // as failure.
            if (!Objects.nonNull(paymentOrderDTOResponseJson) || !paymentOrderDTOResponseJson.success()
                    || !Objects.nonNull(paymentOrderDTOResponseJson.getResult())) {
                return null;
            }
            return paymentOrderDTOResponseJson.getResult();
        } catch (Exception e) {
            log.error("唤起支付订单失败, param: {}", JSON.toJSONString(param), e);
        }
        return null;
    }


    /**
     * 调用支付服务--处理退单
     *
     * @param refundParam 参数
     * @return Message
     */
    public Message refund(RefundParam refundParam) {
        try {
            ResponseEntity<Message> refund = paymentInfoFeignService.refund(refundParam);
            // A response without a body falls through to Message.build(false), while a body that
            // reports failure is returned as is.
            if (Objects.nonNull(refund) && Objects.nonNull(refund.getBody())) {
                return refund.getBody();
            }
        } catch (Exception e) {
            log.error("处理退单失败, refundParam: {}", JSON.toJSONString(refundParam), e);
        }
        return Message.build(false);
    }

    /**
     * 根据订单SN获取支付流水信息
     *
     * @param orderSn 订单SN
     * @return PaymentOrderInfoDTO
     */
    public PaymentOrderInfoDTO getPaymentNumByOrderSn(String orderSn) {
        try {
            ResponseEntity<PaymentOrderInfoDTO> paymentNumByOrderSn = paymentInfoFeignService.getPaymentNumByOrderSn(orderSn);
            // A missing response and a missing body both map to null.
            if (!Objects.nonNull(paymentNumByOrderSn) || !Objects.nonNull(paymentNumByOrderSn.getBody())) {
                return null;
            }
            return paymentNumByOrderSn.getBody();
        } catch (Exception e) {
            log.error("请求支付服务获取流水明细失败, orderSn: {}", orderSn, e);
        }
        return null;
    }
}
