/*
 * Feign client that reads the VIP payment configuration from localnews-payment. getVipInfo takes
 * no arguments and returns the configuration as a PayInfoDTO body.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.PayInfoDTO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 支付模块的 VIP 支付配置
 */
@FeignClient(value = "localnews-payment", contextId = "marketWithdraw", primary = false)
public interface WithdrawFeignService {

    @GetMapping("facade/payment/pay/getVipInfo")
    ResponseEntity<PayInfoDTO> getVipInfo();
}
