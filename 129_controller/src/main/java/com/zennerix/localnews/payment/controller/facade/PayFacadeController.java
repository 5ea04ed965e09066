/*
 * Provides read-only internal endpoints for other modules. One returns the injected PayProperties
 * bean as the response body. The other looks up payment-flow information for an order number
 * through PaymentOrderMapper, filtered by payment status.
 */
package com.zennerix.localnews.payment.controller.facade;

import com.zennerix.localnews.payment.config.PayProperties;
import com.zennerix.localnews.payment.constant.PaymentStatusEnum;
import com.zennerix.localnews.payment.domain.PaymentOrderMapper;
import com.zennerix.localnews.payment.dto.PaymentOrderInfoDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "6-50 [内部接口]支付相关参数对外提供")
@RequestMapping("facade/payment/pay")
@RestController
public class PayFacadeController {
    private static final Logger log = LoggerFactory.getLogger(PayFacadeController.class);

    @Autowired
    private PayProperties payProperties;
    @Autowired
    private PaymentOrderMapper paymentOrderMapper;

    @ApiOperation("6-50-1 获取vip的相关信息")
    @GetMapping("getVipInfo")
    public ResponseEntity<PayProperties> getVipInfo () {
        // The properties bean is serialized as it is, so every readable property of PayProperties
        // ends up in the response.
        return ResponseEntity.ok(payProperties);
    }

    @ApiOperation("6-50-2 根据订单号获取流水信息")
    @GetMapping("getPaymentNumByOrderSn")
    public ResponseEntity<PaymentOrderInfoDTO> getPaymentNumByOrderSn (@RequestParam("orderSn") String orderNo,
                                                                       @RequestParam(value = "status", required = false) Integer status) {
        // If status is left out, it defaults to SUCCEED's code converted to int. A plain call such
        // as ?orderSn=A1 therefore finds only successful payments; pass status to look up other
        // states.
        if (Objects.isNull(status)) {
            status = PaymentStatusEnum.SUCCEED.getType().intValue();
        }
        // The mapper result goes back with HTTP 200 unchanged, so no match gives a 200 with an
        // empty body rather than a 404.
        return ResponseEntity.ok(paymentOrderMapper.getByOrderSn(orderNo, status));
    }

}
