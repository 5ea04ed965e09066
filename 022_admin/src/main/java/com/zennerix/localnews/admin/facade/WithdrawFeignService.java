/*
 * Feign client that posts a WithdrawFlow to the localnews service's withdraw management endpoint
 * and returns its Message reply; WithdrawFallbackFactory supplies the fallback when the call
 * fails.
 */
package com.zennerix.localnews.admin.facade;

import com.zennerix.localnews.admin.facade.fallback.WithdrawFallbackFactory;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "localnews", fallbackFactory = WithdrawFallbackFactory.class)
public interface WithdrawFeignService {
    /**
     * The same localnews service also takes refunds through PaymentOrderFacadeService at
     * /facade/withdraw/manage/submitRefund.
     */
    @PostMapping("/facade/withdraw/manage")
    ResponseEntity<Message> withdraw(@RequestBody WithdrawFlow withdrawFlow);
}
