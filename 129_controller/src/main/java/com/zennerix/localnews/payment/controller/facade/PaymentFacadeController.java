/*
 * Provides internal endpoints under facade/withdraw/payment for other modules. They read a user's
 * payout account, create a payment order for an order the order module has already made, submit a
 * refund, and pay out a merchant withdrawal. Each endpoint hands its work straight to one of three
 * constructor-injected services and wraps the result. The class holds no state beyond those
 * references.
 */
package com.zennerix.localnews.payment.controller.facade;

import com.zennerix.localnews.payment.dto.PaymentOrderDTO;
import com.zennerix.localnews.payment.order.PaymentOrderFactory;
import com.zennerix.localnews.payment.param.MerchantWithdrawParam;
import com.zennerix.localnews.payment.param.RefundParam;
import com.zennerix.localnews.payment.param.UserOrderFacadeParam;
import com.zennerix.localnews.payment.pay.WithdrawProxySerivce;
import com.zennerix.localnews.payment.service.impl.PaymentWithdrawAccountService;
import com.zennerix.localnews.payment.vo.WithdrawAccountVO;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Optional;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付相关接口
 *
 */
@Api(tags = "6-91 支付相关接口")
@RestController
@RequestMapping("facade/withdraw/payment")
public class PaymentFacadeController {
    private static final Logger log = LoggerFactory.getLogger(PaymentFacadeController.class);

    /**
     * These fields are final and set only by the constructor at the end of the class.
     */
    private final PaymentWithdrawAccountService paymentWithdrawAccountService;
    private final PaymentOrderFactory paymentOrderFactory;
    private final WithdrawProxySerivce withdrawProxySerivce;

    @ApiOperation(value = "6-91-01 支付相关账号信息", notes ="支付相关账号信息")
    @GetMapping("/paymentAccount")
    public ResponseEntity<WithdrawAccountVO> paymentAccount(@RequestParam(value = "type") Byte type, @RequestParam(value = "userId") Long userId){
        // An empty Optional becomes HTTP 200 with a blank WithdrawAccountVO, so callers must check
        // the fields rather than the status to learn whether an account exists.
        Optional<WithdrawAccountVO> account = paymentWithdrawAccountService.getPaymentAccount(type, userId);
        return account.map(ResponseEntity::ok).orElseGet(() -> ResponseEntity.ok(new WithdrawAccountVO()));
    }

	@ApiOperation(value = "6-91-02 创建预付订单", notes = "根据订单信息创建支付订单返回 供内部使用 如用户点击下单，订单模块生成订单之后，调用当前接口生成支付信息")
	@PostMapping("order/create")
	public ResponseJson<PaymentOrderDTO> createPayOrder(@Valid @RequestBody UserOrderFacadeParam param){
    	// Unlike the user-facing create endpoint, this one stamps no request IP and has no null
    	// branch. Whatever the UserOrderFacadeParam overload of build returns goes straight into
    	// ResponseJson.ok.
    	return ResponseJson.ok(paymentOrderFactory.build(param));
	}

	@ApiOperation(value = "6-91-03 发起退款", notes = "根据支付流水单号发起退款 供商户模块使用 商家在同意订单退款时调用当前接口")
	@PostMapping("refund")
	public ResponseEntity<Message> refund (@RequestBody RefundParam param) {
    	// The Message from submitRefund always goes back with HTTP 200, so callers must read the
    	// body to tell success from failure.
    	return ResponseEntity.ok(paymentOrderFactory.submitRefund(param));
	}


	@ApiOperation(value = "6-91-04 商户提现打款", notes = "根据请求的账号信息，直接给对应的支付宝账号 or 微信账号打款")
	@PostMapping("merchantWithdraw")
	public ResponseEntity<Message> merchantWithdraw (@RequestBody @Validated MerchantWithdrawParam param) {
    	// @Validated checks the MerchantWithdrawParam constraints before the service runs. After
    	// that, as with refund, the outcome is carried only in the Message body under a 200.
    	return ResponseEntity.ok(withdrawProxySerivce.merchantWithdraw(param));
	}

    /**
     * This is the only constructor, and it sets all three dependencies once.
     */
    public PaymentFacadeController(PaymentWithdrawAccountService paymentWithdrawAccountService,
                                   PaymentOrderFactory paymentOrderFactory, WithdrawProxySerivce withdrawProxySerivce) {
        this.paymentWithdrawAccountService = paymentWithdrawAccountService;
        this.paymentOrderFactory = paymentOrderFactory;
        this.withdrawProxySerivce = withdrawProxySerivce;
    }
}
