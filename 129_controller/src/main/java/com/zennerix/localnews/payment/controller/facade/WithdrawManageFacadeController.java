/*
 * Exposes withdraw payout, payout lookup and refund to other services. Each endpoint delegates
 * straight to WithdrawProxySerivce or PaymentOrderFactory and does no checks of its own. A
 * business failure travels inside the Message, so the HTTP status is 200 even when a payout or
 * refund fails.
 */
package com.zennerix.localnews.payment.controller.facade;

import com.zennerix.localnews.payment.order.PaymentOrderFactory;
import com.zennerix.localnews.payment.param.RefundParam;
import com.zennerix.localnews.payment.pay.WithdrawProxySerivce;
import com.zennerix.localnews.payment.vo.WithdrawFlow;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 提现管理的内部接口：用户提现打款、查询打款结果、三方退款
 */
@Api(tags = "6-92 [内部接口]提现管理相关接口")
@RestController
@RequestMapping("facade/withdraw/manage")
public class WithdrawManageFacadeController {

    private final WithdrawProxySerivce withdrawProxySerivce;

    private final PaymentOrderFactory paymentOrderFactory;

    public WithdrawManageFacadeController(WithdrawProxySerivce withdrawProxySerivce, PaymentOrderFactory paymentOrderFactory) {
        this.withdrawProxySerivce = withdrawProxySerivce;
        this.paymentOrderFactory = paymentOrderFactory;
    }

    @ApiOperation(value = "6-92-01 用户提现打款", notes = "按提现流水的提现方式打款，并更新提现流水和用户账户")
    @PostMapping
    public ResponseEntity<Message> withdraw(@RequestBody WithdrawFlow withdrawFlow) {
        // The posted flow is passed on unchanged, and whatever Message comes back is returned with
        // status 200.
        return ResponseEntity.ok(withdrawProxySerivce.withdraw(withdrawFlow));
    }

    @ApiOperation(value = "6-92-02 查询提现结果", notes = "按提现流水的订单号查询打款结果并更新提现流水")
    @GetMapping
    public ResponseEntity<Message> queryWithdraw(WithdrawFlow withdrawFlow) {
        return ResponseEntity.ok(withdrawProxySerivce.queryWithdraw(withdrawFlow));
    }

    @ApiOperation(value = "6-92-03 三方退款", notes = "按支付流水单号或支付订单id退款，只有付款成功的订单可以退款")
    @PostMapping("submitRefund")
    public ResponseJson<Message> submitRefund(@RequestBody RefundParam param) {
        return ResponseJson.ok(paymentOrderFactory.submitRefund(param));
    }
}
