/*
 * Declares an OpenFeign client for withdrawal operations on the localnews service. One call reads
 * a user's payout account of a given type, and the other submits a merchant withdrawal.
 * PaymentFallbackFactory supplies the substitute implementation on failure when fallbacks are
 * enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.localnews.merchant.facade.fallback.PaymentFallbackFactory;
import com.zennerix.localnews.merchant.param.MerchantWithdrawFacadeParam;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value="localnews", fallbackFactory= PaymentFallbackFactory.class, primary = false)
public interface PaymentAccountService {

    @GetMapping("facade/withdraw/payment/paymentAccount")
    ResponseEntity<WithdrawAccountVO> paymentAccount (@RequestParam("type") Byte type, @RequestParam("userId") Long userId);
    /**
     * The withdrawal request is posted as a JSON body, and the outcome comes back as a Message.
     */
    @PostMapping("facade/withdraw/payment/merchantWithdraw")
    ResponseEntity<Message> merchantWithdraw(@RequestBody MerchantWithdrawFacadeParam message);

}
