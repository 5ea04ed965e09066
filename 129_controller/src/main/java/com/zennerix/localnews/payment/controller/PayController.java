/*
 * Serves the user-facing payment endpoints under /api/pay. The order-creating endpoints build a
 * UserOrderParam, either from query parameters or from a JSON body, and stamp it with the caller's
 * IP from the servlet request. They pass it to PaymentOrderFactory.build and turn a null result
 * into a failure response. The two deprecated endpoints fix the order type themselves and reply
 * through ResultUtil as Json, while createPayOrder takes the order type from the body and replies
 * as ResponseJson. The status queries skip the factory and go to PaymentOrderService.
 */
package com.zennerix.localnews.payment.controller;

import com.zennerix.localnews.common.util.ResultUtil;
import com.zennerix.localnews.common.vo.Json;
import com.zennerix.localnews.payment.constant.OrderTypeEnum;
import com.zennerix.localnews.payment.constant.PayTypeEnum;
import com.zennerix.localnews.payment.dto.OrderStatusDTO;
import com.zennerix.localnews.payment.dto.PaymentOrderDTO;
import com.zennerix.localnews.payment.order.PaymentOrderFactory;
import com.zennerix.localnews.payment.param.UserOrderParam;
import com.zennerix.localnews.payment.pay.PaymentOrderService;
import com.zennerix.newidea.component.util.WebUtils;
import com.zennerix.newidea.component.vo.ResponseJson;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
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
@Api(tags = "6-01 支付相关接口",description = "包括支付的相关接口操作")
@RestController
@RequestMapping("/api/pay")
public class PayController{

    /**
     * Only the two status queries use this service; order creation goes through the factory.
     */
    private PaymentOrderService payService;
	private final PaymentOrderFactory paymentOrderFactory;

    @Autowired
    public PayController(PaymentOrderService payService, PaymentOrderFactory paymentOrderFactory) {
        this.payService = payService;
        this.paymentOrderFactory = paymentOrderFactory;
    }

    @ApiOperation(value = "6-01-1 [已废弃]统一下单（购买本地VIP），并组装所需支付参数", notes ="旧版本购买的本地VIP 请调用6-01-5创建订单")
    @ApiImplicitParams({
        @ApiImplicitParam(name="userId",value="用户ID",dataType="Long",required=true),
        @ApiImplicitParam(name="payType",value="付款类型, 1:微信，2：支付宝",allowableValues="1,2",required=true),
        @ApiImplicitParam(name="returnUrl",value="支付成功后跳转地址",required=true)
    })
    @PostMapping("/order")
    @Deprecated
    public Json<PaymentOrderDTO> payOrder(Long userId, Byte payType, String returnUrl, HttpServletRequest request){
    	// The fields are set one by one to match what createPayOrder receives in its body. The
    	// order type is forced to LOCAL_VIP, so this caller cannot pick another one.
    	UserOrderParam param = new UserOrderParam();
    	param.setUserId(userId);
    	param.setPayType(payType);
    	param.setReturnUrl(returnUrl);
    	// The IP comes from the servlet request through WebUtils.getIpAddr, not from any
    	// client-supplied value.
    	param.setRequestIp(WebUtils.getIpAddr(request));
    	param.setOrderType(OrderTypeEnum.LOCAL_VIP.getCode());
    	PaymentOrderDTO order = paymentOrderFactory.build(param);
		// Here a null from build is read as the user already holding VIP. The money endpoint maps
		// the same null to a generic retry message, so what null means depends on the order type.
		if(order==null) {
    		return ResultUtil.genFailedResult("你已成功激活VIP,请勿重复购买");
    	}
        return ResultUtil.genSuccessResult(order);
    }

    @ApiOperation(value = "6-01-2 查询订单信息", notes ="支付后查询订单状态")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "paymentNum",value="订单编号, 1待付款，2取消付款，3付款成功，4付款失败，5失败超时",dataType="String",required=true)
	})
    @GetMapping("/order/status")
    public Json<OrderStatusDTO> queryOrder(String paymentNum) {
        // Whatever queryOrder returns is wrapped as a success without being inspected.
        return ResultUtil.genSuccessResult(payService.queryOrder(paymentNum));
    }

    @ApiOperation(value = "6-01-3 [已废弃]统一下单，并组装所需支付参数", notes ="请调用6-01-5创建订单")
    @ApiImplicitParams({
        @ApiImplicitParam(name="userId",value="用户ID",dataType="Long",required=true),
        @ApiImplicitParam(name="payType",value="付款类型, 1:微信，2：支付宝",allowableValues="1,2",required=true),
		@ApiImplicitParam(name="amount",value="支付金额(金额:元)",required=true),
		@ApiImplicitParam(name="bizId",value="业务id")
    })
    @PostMapping("/order/money")
	@Deprecated
    public Json<PaymentOrderDTO> payOrder(Long userId, Byte payType,@RequestParam("amount") BigDecimal amount,@RequestParam(value = "bizId",required = false) Long bizId, HttpServletRequest request){
		// This is the same assembly as the VIP endpoint, plus an amount in yuan and an optional
		// bizId that may stay null. The order type is forced to RED_PACKET.
		UserOrderParam param = new UserOrderParam();
		param.setUserId(userId);
		param.setPayType(payType);
		param.setAmount(amount);
		param.setBizId(bizId);
		param.setRequestIp(WebUtils.getIpAddr(request));
		param.setOrderType(OrderTypeEnum.RED_PACKET.getCode());
		PaymentOrderDTO order = paymentOrderFactory.build(param);
    	// For red-packet orders a null from build gets a generic "try later" failure rather than
    	// the duplicate-VIP message.
    	if(order==null) {
    		return ResultUtil.genFailedResult("下单失败,请稍后尝试");
    	}
    	return ResultUtil.genSuccessResult(order);
    }
    
    @ApiOperation(value = "6-01-4 微信APP支付后，查询支付结果", notes ="查询支付结果(只适用于查询微信支付结果)")
    @ApiImplicitParams({
    	@ApiImplicitParam(name="paymentNum",value="订单编号, 返回的状态值:1待付款，2取消付款，3付款成功，4付款失败，5失败超时",dataType="String",required=true)
	})
    @GetMapping("/order/wxStatus")
    public Json<OrderStatusDTO> queryWxOrderStatus(String paymentNum) {
        // Passing WX_PAY's type tells the service to check WeChat pay status. The reply uses the
        // same 1 to 5 status codes listed in the API docs.
        return ResultUtil.genSuccessResult(payService.queryOrderStatus(paymentNum,PayTypeEnum.WX_PAY.getType()));
    }

	@ApiOperation(value = "6-01-5 创建预付订单", notes ="触发支付，创建用户订单。前端通过返回的订单编号轮询订单当前状态进行后续处理")
	@PostMapping("/order/create")
	public ResponseJson<PaymentOrderDTO> createPayOrder(@Valid @RequestBody UserOrderParam param, HttpServletRequest request){
		// This overwrites any requestIp that came in the body, so the stored IP is always the
		// servlet's view of the caller.
		param.setRequestIp(WebUtils.getIpAddr(request));
		PaymentOrderDTO order = paymentOrderFactory.build(param);
		// Any null from build gets a bad-request reply about a duplicate VIP purchase, whatever
		// order type the body named.
		if(order==null) {
			return ResponseJson.badReqeuset("你已成功激活VIP,请勿重复购买").build();
		}
		return ResponseJson.ok(order);
	}
}
