/*
 * Exposes the group-purchase order endpoints under a path that starts with a {version} template
 * and hands each request to one of two injected services. The controller adds only request
 * binding, the caller IP and response wrapping. Per the operation descriptions, an order is
 * prepared through place or rePrepare, then confirmed for payment, then read back through summary
 * or detail. Refund, batch refund and cancel act on existing orders, and the refundable
 * verification codes come from GroupOrderInfoService. No state is kept between calls beyond the
 * two service references.
 */
package com.zennerix.localnews.market.controller;

import com.zennerix.localnews.market.model.RefundOrderParam;
import com.zennerix.localnews.market.model.param.AbleToRefundVerificationCodesParam;
import com.zennerix.localnews.market.model.param.BatchRefundOrderParam;
import com.zennerix.localnews.market.model.param.ConfirmOrderParam;
import com.zennerix.localnews.market.model.param.OrderDetailParam;
import com.zennerix.localnews.market.model.param.OrderSummaryParam;
import com.zennerix.localnews.market.model.param.PrepareOrderParam;
import com.zennerix.localnews.market.model.param.order.CancelOrderParam;
import com.zennerix.localnews.market.model.vo.ConfirmOrderResult;
import com.zennerix.localnews.market.model.vo.OrderDetailInfo;
import com.zennerix.localnews.market.model.vo.OrderSummaryInfo;
import com.zennerix.localnews.market.model.vo.PrepareOrderVO;
import com.zennerix.localnews.market.model.vo.VerificationCodeRefundInfo;
import com.zennerix.localnews.market.order.group.GroupOrderInfoService;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderService;
import com.zennerix.newidea.component.annotations.ApiVersion;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 团购订单接口
 *
 */
@Api(tags = "10-05 团购订单相关接口",description = "下单、确认订单、取消订单")
@RestController
@RequestMapping("{version}/market/groupPurchase/order")
public class GroupPurchaseOrderController {

    /**
     * Handles prepare, confirm, summary, detail, refund, batch refund and cancel; it is set once
     * by the constructor.
     */
    private final GroupPurchaseOrderService groupPurchaseOrderService;

    /**
     * Used here only for the refundable verification code query.
     */
    private final GroupOrderInfoService groupOrderInfoService;

    @ApiOperation(value = "10-05-01 [v1] 用户下单，获取确认订单信息", notes = "点击购买，调用的下单接口此时还未生成订单", nickname = "Ash")
    @PostMapping("place")
    @ApiVersion(1)
    public ResponseJson<PrepareOrderVO> prepare(@Valid @RequestBody PrepareOrderParam param) {
        // The body goes through @Valid before the service runs, so a PrepareOrderParam that breaks
        // its constraints never reaches prepare.
        return ResponseJson.ok(groupPurchaseOrderService.prepare(param));
    }

    @ApiOperation(value = "10-05-02 [v1] 确认订单，唤起支付", notes = "点击立即支付，根据订单号和红包id生成支付单号，唤起第三方支付", nickname = "Ash")
    @PostMapping("confirm")
    @ApiVersion(1)
    public ResponseJson<ConfirmOrderResult> confirm(@Valid @RequestBody ConfirmOrderParam param, HttpServletRequest request) {
        // The IP is written into the parameter after binding, so the service sees the address
        // WebUtils derives from the servlet request. It has to be set before confirm is called.
        param.setRequestIp(WebUtils.getIpAddr(request));
        return ResponseJson.ok(groupPurchaseOrderService.confirm(param));
    }

    @ApiOperation(value = "10-05-03 [v1] 根据订单号，获取确认订单信息", notes = "点击未支付的订单，根据订单号获取确认订单的信息，跳转确认订单页面", nickname = "Ash")
    @GetMapping("rePrepare")
    @ApiVersion(1)
    public ResponseJson<PrepareOrderVO> rePrepare(PrepareOrderParam param) {
        // Makes the same service call as place, but the parameter is bound from query parameters
        // without @Valid, so constraint annotations on PrepareOrderParam are not checked on this
        // path.
        return ResponseJson.ok(groupPurchaseOrderService.prepare(param));
    }

    @ApiOperation(value = "10-05-04 [v1] 下单成功后的订单概要信息", notes = "下单成功后，订单的概要信息", nickname = "Ash")
    @GetMapping("summary")
    @ApiVersion(1)
    public ResponseJson<OrderSummaryInfo> summary(@Valid OrderSummaryParam param) {
        // Query parameters are bound into OrderSummaryParam and validated before the service is
        // called.
        return ResponseJson.ok(groupPurchaseOrderService.summary(param));
    }

    @ApiOperation(value = "10-05-05 [v1] 订单详情", notes = "订单详情", nickname = "Ash")
    @GetMapping("detail")
    @ApiVersion(1)
    public ResponseJson<OrderDetailInfo> detail(@Valid OrderDetailParam param) {
        // Whatever the service returns is wrapped by ok unchanged, and no null check happens here.
        return ResponseJson.ok(groupPurchaseOrderService.detail(param));
    }

    @ApiOperation(value = "10-05-06 [v1] 用户发起退单", notes = "用户发起退单。如果返回的状态码不是200，则提示对应的错误信息", nickname = "Ash")
    @PostMapping("refund")
    @ApiVersion(1)
    public ResponseJson refund(@RequestBody RefundOrderParam param) {
        // The service result goes to build instead of ok, so the response is formed from what
        // refund returns rather than being marked successful here. The body is not run through
        // @Valid.
        return ResponseJson.build(groupPurchaseOrderService.refund(param));
    }

    @ApiOperation(value = "10-05-07 [v1] 用户取消订单", notes = "如果返回的状态码不是200，则提示对应的错误信息", nickname = "Ash")
    @PostMapping("cancel")
    @ApiVersion(1)
    public ResponseJson cancel(@RequestBody CancelOrderParam param) {
        // Like refund, this hands the service result to build and skips bean validation of the
        // body.
        return ResponseJson.build(groupPurchaseOrderService.cancel(param));
    }

    @ApiOperation(value = "10-05-08 [v1] 根据订单号，获取订单的所有可退款的核销码信息", notes = "获取订单的可退款的核销码信息", nickname = "Ash")
    @GetMapping("ableToRefundVerificationCodes")
    @ApiVersion(1)
    public ResponseJson<List<VerificationCodeRefundInfo>> ableToRefundVerificationCodes(@Valid AbleToRefundVerificationCodesParam param) {
        // The only handler that uses GroupOrderInfoService; the returned list is wrapped as is.
        return ResponseJson.ok(groupOrderInfoService.ableToRefundVerificationCodes(param));
    }

    @ApiOperation(value = "10-05-09 [v2] 用户发起退单-支持多笔同时退单", notes = "用户发起退单-支持多笔同时退单。如果返回的状态码不是200，则提示对应的错误信息", nickname = "Ash")
    @PostMapping("batchRefund")
    @ApiVersion(2)
    public ResponseJson batchRefund(@RequestBody BatchRefundOrderParam param) {
        // Marked version 2 while every other handler here is version 1. It follows the same
        // pattern as refund: build plus an unvalidated body.
        return ResponseJson.build(groupPurchaseOrderService.batchRefund(param));
    }

    /**
     * This is the sole constructor, so both final dependencies are supplied at creation and never
     * reassigned.
     */
    public GroupPurchaseOrderController(GroupPurchaseOrderService groupPurchaseOrderService, GroupOrderInfoService groupOrderInfoService) {
        this.groupPurchaseOrderService = groupPurchaseOrderService;
        this.groupOrderInfoService = groupOrderInfoService;
    }
}
