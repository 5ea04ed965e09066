/*
 * Internal HTTP endpoints through which other services drive group-purchase orders: a
 * payment-success callback, lookups, paged lists, refund decisions, verification and delivery.
 * Every handler copies its query parameters into a param object, calls one of three services and
 * wraps the result with ResponseEntity.ok. The status is therefore 200 whenever the service
 * returns, the outcome travels in the body, and a null result gives an empty 200. A query
 * parameter without required = false must be present and convertible to its type, or Spring
 * rejects the request before the handler runs.
 */
package com.zennerix.localnews.market.controller.facade;

import com.zennerix.localnews.market.model.dto.MerchantOperatorOrderRes;
import com.zennerix.localnews.market.model.param.ConsumeOrderParam;
import com.zennerix.localnews.market.model.param.DeliverOrderParam;
import com.zennerix.localnews.market.model.param.MerchantH5OrderParam;
import com.zennerix.localnews.market.model.param.MerchantManageOrderParam;
import com.zennerix.localnews.market.model.param.PaySuccessOrderParam;
import com.zennerix.localnews.market.model.param.RefundOptionOrderParam;
import com.zennerix.localnews.market.model.vo.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.market.order.group.GroupOrderExpressService;
import com.zennerix.localnews.market.order.group.GroupOrderInfoFacadeService;
import com.zennerix.localnews.market.order.group.GroupPurchaseOrderFacadeService;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 团购订单的内部服务接口：支付模块的支付成功回调，商家模块的订单查询、退单审核、核销与发货
 */
@RestController
@RequestMapping("/facade/order")
public class OrderFacadeController {

    /**
     * Handles the payment callback, lookup by order number, refund decisions and both verification
     * endpoints.
     */
    private final GroupPurchaseOrderFacadeService groupPurchaseOrderFacadeService;

    /**
     * Serves the lookup by order id, the has-ordered check and the two paged lists.
     */
    private final GroupOrderInfoFacadeService groupOrderInfoFacadeService;

    /**
     * Used only by deliverOrder.
     */
    private final GroupOrderExpressService groupOrderExpressService;

    public OrderFacadeController(GroupPurchaseOrderFacadeService groupPurchaseOrderFacadeService,
                                 GroupOrderInfoFacadeService groupOrderInfoFacadeService,
                                 GroupOrderExpressService groupOrderExpressService) {
        this.groupPurchaseOrderFacadeService = groupPurchaseOrderFacadeService;
        this.groupOrderInfoFacadeService = groupOrderInfoFacadeService;
        this.groupOrderExpressService = groupOrderExpressService;
    }

    /**
     * The payment-success notice arrives as a GET that carries only the order number. orderNo is
     * the only field filled in on the PaySuccessOrderParam.
     */
    @GetMapping("paySuccessCallback")
    public ResponseEntity<Message> paySuccessCallback(@RequestParam("orderNo") String orderNo) {
        PaySuccessOrderParam param = new PaySuccessOrderParam();
        param.setOrderNo(orderNo);
        return ResponseEntity.ok(groupPurchaseOrderFacadeService.paySuccessCallback(param));
    }

    /**
     * Keyed by the order number, whereas getSomeInfoById is keyed by the numeric order id.
     */
    @GetMapping("getDetailByOrderNo")
    public ResponseEntity<GroupOrderInfoFacadeVO> getDetailByOrderNo(@RequestParam("orderNo") String orderNo) {
        return ResponseEntity.ok(groupPurchaseOrderFacadeService.getOrderByOrderNo(orderNo));
    }

    /**
     * result is passed through as given, and refundOperator decides which values it accepts and
     * what they mean. The param carries the order number, the result and the id of the acting
     * user.
     */
    @GetMapping("operatorOrder")
    public ResponseEntity<Message> operatorOrder(@RequestParam("orderNo") String orderNo, @RequestParam("result") Integer result,
                                                 @RequestParam("merchantId") Long merchantId,
                                                 @RequestParam("currentUserId") Long currentUserId) {
        RefundOptionOrderParam param = new RefundOptionOrderParam();
        param.setOrderNo(orderNo);
        param.setResult(result);
        param.setCurrentUserId(currentUserId);
        return ResponseEntity.ok(groupPurchaseOrderFacadeService.refundOperator(param));
    }

    /**
     * merchantId is optional here and may reach the param as null, while verificationCode and
     * currentUserId are required.
     */
    @GetMapping("verificationOrder")
    public ResponseEntity<Integer> verificationOrder(@RequestParam("verificationCode") Long verificationCode,
                                                     @RequestParam(value = "merchantId", required = false) Long merchantId,
                                                     @RequestParam("currentUserId") Long currentUserId) {
        ConsumeOrderParam param = new ConsumeOrderParam();
        param.setVerificationCode(verificationCode);
        param.setMerchantId(merchantId);
        param.setCurrentUserId(currentUserId);
        // Only the state field of the verification result reaches the caller. verificationOrderV2
        // returns the whole object instead.
        return ResponseEntity.ok(groupPurchaseOrderFacadeService.verificationOrder(param).getState());
    }

    /**
     * Differs from verificationOrder in three ways: merchantId is required, verifyNum is passed to
     * the service, and the full MerchantOperatorOrderRes is returned instead of just its state.
     */
    @GetMapping("verificationOrderV2")
    public ResponseEntity<MerchantOperatorOrderRes> verificationOrderV2(@RequestParam("verificationCode") Long verificationCode,
                                                                        @RequestParam("merchantId") Long merchantId,
                                                                        @RequestParam("verifyNum") Integer verifyNum) {
        ConsumeOrderParam param = new ConsumeOrderParam();
        param.setVerificationCode(verificationCode);
        param.setMerchantId(merchantId);
        param.setVerifyNum(verifyNum);
        return ResponseEntity.ok(groupPurchaseOrderFacadeService.verificationOrder(param));
    }

    /**
     * Looks up by the numeric primary id instead of the order number.
     */
    @GetMapping("getSomeInfoById")
    public ResponseEntity<GroupOrderInfoFacadeVO> getSomeInfoById(@RequestParam("orderId") Long orderId) {
        return ResponseEntity.ok(groupOrderInfoFacadeService.getSomeInfoById(orderId));
    }

    /**
     * Returns the Integer from the service unchanged for the given pair of goods id and user id.
     */
    @GetMapping("hasUserOrder")
    public ResponseEntity<Integer> hasUserOrder(@RequestParam("goodsId") Long goodsId, @RequestParam("userId") Long userId) {
        return ResponseEntity.ok(groupOrderInfoFacadeService.hasUserOrder(goodsId, userId));
    }

    /**
     * pageNum and pageSize are passed as given, with no default or bound applied here. The state
     * parameter becomes the orderStatus field, and the required merchantId is copied alongside
     * them.
     */
    @GetMapping("merchantOrderList")
    public ResponseEntity<PageWarper<GroupOrderInfoFacadeVO>> merchantOrderList(@RequestParam("pageNum") Integer pageNum,
                                                                                @RequestParam("pageSize") Integer pageSize,
                                                                                @RequestParam("merchantId") Long merchantId,
                                                                                @RequestParam("state") Integer state) {
        MerchantH5OrderParam param = new MerchantH5OrderParam();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setMerchantId(merchantId);
        param.setOrderStatus(state);
        return ResponseEntity.ok(groupOrderInfoFacadeService.merchantOrderList(param));
    }

    /**
     * Both filters are optional and stay null when absent. orderNo is stored in the orderSn field
     * of the param. Unlike merchantOrderList, no merchant id is set.
     */
    @GetMapping("getManagePageListOrder")
    public ResponseEntity<PageWarper<GroupOrderInfoFacadeVO>> getManagePageListOrder(
            @RequestParam(value = "orderNo", required = false) String orderNo,
            @RequestParam(value = "state", required = false) Integer state,
            @RequestParam("pageNum") Integer pageNum, @RequestParam("pageSize") Integer pageSize) {
        MerchantManageOrderParam param = new MerchantManageOrderParam();
        param.setOrderSn(orderNo);
        param.setOrderStatus(state);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        return ResponseEntity.ok(groupOrderInfoFacadeService.getManagePageListOrder(param));
    }

    /**
     * A GET that changes state. The express number, the express company and the id of the acting
     * user go to GroupOrderExpressService, which handles no other endpoint here.
     */
    @GetMapping("deliverOrder")
    public ResponseEntity<Message> deliverOrder(@RequestParam("orderSn") String orderSn, @RequestParam("expressNum") String expressNum,
                                                @RequestParam("expressCompany") String expressCompany,
                                                @RequestParam("currentUserId") Long currentUserId) {
        DeliverOrderParam param = new DeliverOrderParam();
        param.setOrderSn(orderSn);
        param.setExpressNum(expressNum);
        param.setExpressCompany(expressCompany);
        param.setCurrentUserId(currentUserId);
        return ResponseEntity.ok(groupOrderExpressService.deliverOrder(param));
    }
}
