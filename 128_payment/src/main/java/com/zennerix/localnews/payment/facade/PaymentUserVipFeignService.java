package com.zennerix.localnews.payment.facade;

import com.zennerix.localnews.payment.facade.fallback.PaymentUserVipFallbackFactory;
import com.zennerix.localnews.payment.param.VipPaymentCallbackParam;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 支付模块调用的用户VIP接口
 */
@FeignClient(value = "localnews-user", contextId = "paymentUserVip", fallbackFactory = PaymentUserVipFallbackFactory.class, primary = false)
public interface PaymentUserVipFeignService {

    /**
     * 查询用户是否是vip
     */
    @GetMapping("facade/user/isVip")
    ResponseEntity<Boolean> isVip(@RequestParam("userId") Long userId);

    /**
     * 用户购买vip卡激活vip
     */
    @PostMapping("facade/user/activationVip")
    ResponseEntity<Boolean> activationVip(@RequestBody VipPaymentCallbackParam param);
}
