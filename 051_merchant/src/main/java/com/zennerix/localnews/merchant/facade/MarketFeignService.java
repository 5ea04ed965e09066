/*
 * Declares an OpenFeign client through which the merchant module reads group-buy orders from the
 * localnews-market service and acts on them: approving or rejecting refunds, verifying orders by
 * code and marking shipment. Every method is a GET, so all arguments, including those of
 * state-changing calls, travel as query parameters named by @RequestParam. Paged lists come back
 * wrapped in PageWarper, and action results come back as a Message, an Integer or a result DTO
 * inside a ResponseEntity. MarketFallbackFactory supplies the substitute implementation on failure
 * when fallbacks are enabled.
 */
package com.zennerix.localnews.merchant.facade;

import com.zennerix.localnews.merchant.dto.MerchantOperatorOrderDTO;
import com.zennerix.localnews.merchant.entity.GroupOrderInfoFacadeVO;
import com.zennerix.localnews.merchant.facade.fallback.MarketFallbackFactory;
import com.zennerix.newidea.component.vo.Message;
import com.zennerix.newidea.component.vo.PageWarper;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value="localnews-market", fallbackFactory= MarketFallbackFactory.class, primary = false)
public interface MarketFeignService {

    /**
     * Looks up one order by its order number, unlike getSomeInfoById, which keys on the numeric
     * order ID.
     */
    @GetMapping("/facade/order/getDetailByOrderNo")
    ResponseEntity<GroupOrderInfoFacadeVO>  getDetailByOrderNo(@RequestParam("orderNo") String orderNo);

    /**
     * The merchant and operator IDs go with the order number, and result carries the
     * approve-or-reject decision as an Integer whose values the market service defines.
     */
    @ApiOperation(value = "10-61-02 根据订单号同意/拒绝退单")
    @GetMapping("/facade/order/operatorOrder")
    ResponseEntity<Message> operatorOrder(@RequestParam("orderNo") String orderNo,
                                          @RequestParam("result") Integer result,
                                          @RequestParam("merchantId") Long merchantId,
                                          @RequestParam("currentUserId") Long currentUserId);

    /**
     * Its own summary marks it as deprecated in favour of verificationOrderV2, which takes the
     * code as a String and adds a verification count.
     */
    @ApiOperation(value = "10-61-03 【已废弃 看 10-61-10】根据核销码核销订单")
    @GetMapping("/facade/order/verificationOrder")
    ResponseEntity<Integer> verificationOrder(@RequestParam("verificationCode") Long verificationCode,
                                                      @RequestParam("merchantId") Long merchantId,
                                                      @RequestParam("currentUserId") Long currentUserId);

    @ApiOperation(value = "10-61-04 根据订单id获取订单信息")
    @GetMapping("/facade/order/getSomeInfoById")
    ResponseEntity<GroupOrderInfoFacadeVO> getSomeInfoById(@RequestParam("orderId") Long id);

    /**
     * Answers with an Integer rather than a Boolean, so callers compare it against the values the
     * market service returns.
     */
    @ApiOperation(value = "10-61-07 用户是否存在指定商品的团购订单")
    @GetMapping("/facade/order/hasUserOrder")
    ResponseEntity<Integer> hasUserOrder(@RequestParam("goodsId") Long goodsId, @RequestParam("userId") Long userId);

    /**
     * pageNum and pageSize select the page, and state filters orders by status, all scoped to one
     * merchant.
     */
    @ApiOperation(value = "10-61-08 根据商家id查询团购订单列表")
    @GetMapping("/facade/order/merchantOrderList")
    ResponseEntity<PageWarper<GroupOrderInfoFacadeVO>> merchantOrderList(@RequestParam("pageNum") Integer pageNum,
                                                                         @RequestParam("pageSize") Integer pageSize,
                                                                         @RequestParam("merchantId")  Long merchantId,
                                                                         @RequestParam("state")  Integer state);

    /**
     * Operations-console search: each text filter, the state and the express status go out as
     * separate query parameters alongside the paging values.
     */
    @ApiOperation(value = "10-61-09 根据商家id查询团购订单列表-运营后台用")
    @GetMapping("/facade/order/getManagePageListOrder")
    ResponseEntity<PageWarper<GroupOrderInfoFacadeVO>> getManagePageListOrder(@RequestParam("orderNo")String orderNo,
                                                                              @RequestParam("goodsName")String goodsName,
                                                                              @RequestParam("merchantName")String merchantName,
                                                                              @RequestParam("goodsId")String goodsId,
                                                                              @RequestParam("phone")String phone,
                                                                              @RequestParam("state")Integer state,
                                                                              @RequestParam("expressStatus")Byte expressStatus,
                                                                              @RequestParam("userName")String userName,
                                                                              @RequestParam("pageNum") Integer pageNum,
                                                                              @RequestParam("pageSize") Integer pageSize);

    /**
     * Unlike the older call, it also sends a verifyNum count and returns a
     * MerchantOperatorOrderDTO instead of a bare Integer.
     */
    @ApiOperation(value = "10-61-10 根据核销码核销订单")
    @GetMapping("/facade/order/verificationOrderV2")
    ResponseEntity<MerchantOperatorOrderDTO> verificationOrderV2(@RequestParam("verificationCode") String verificationCode,
                                          @RequestParam("merchantId") Long merchantId,
                                          @RequestParam("verifyNum") Integer verifyNum);

    /**
     * Identifies the order by orderSn, a different key name from the orderNo used elsewhere, and
     * sends the courier company and tracking number with it.
     */
    @ApiOperation("10-61-11 订单发货")
    @GetMapping(value = "/facade/order/deliverOrder")
    ResponseEntity<Message> deliverOrder(@RequestParam("orderSn")String orderSn,
                                         @RequestParam("expressNum")String expressNum,
                                         @RequestParam("expressCompany")String expressCompany,
                                         @RequestParam("currentUserId")Long currentUserId);
}
