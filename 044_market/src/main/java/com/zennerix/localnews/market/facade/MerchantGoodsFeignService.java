/*
 * Declares a Feign client for the localnews-merchant service covering goods and merchant data. It
 * handles rate settings, single goods and merchant lookups, count adjustments that take a goods id
 * and a number, a purchase check, commission figures, merchant account operations and a
 * post-payment hook. GET methods send their arguments as query parameters, and POST methods send
 * one object as a JSON request body. Every method but afterOrderPaySuccess returns ResponseEntity,
 * so status and body are both visible; that one returns nothing. Failed calls go to
 * MerchantGoodsFallbackFactory.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.GoodsCommissionDTO;
import com.zennerix.localnews.market.dto.MerchantRateDTO;
import com.zennerix.localnews.market.facade.fallback.MerchantGoodsFallbackFactory;
import com.zennerix.localnews.market.model.dto.MerchantGoodsInfoDTO;
import com.zennerix.localnews.market.model.vo.MerchantInfoSimpleVO;
import com.zennerix.localnews.market.param.AfterOrderPaySuccessParam;
import com.zennerix.localnews.market.param.OperatorMerchantAccountParam;
import com.zennerix.newidea.component.vo.Message;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "localnews-merchant",
        fallbackFactory = MerchantGoodsFallbackFactory.class,
        primary = false
)
public interface MerchantGoodsFeignService {

    /**
     * Takes no arguments, so the result does not depend on any particular goods or merchant.
     */
    @GetMapping("facade/merchant/getMerchantGoodsRateProperties")
    ResponseEntity<MerchantRateDTO> getMerchantGoodsRate();

    /**
     * specsId is optional and may be null, while goodsId and num are required query parameters.
     */
    @GetMapping("facade/merchant/returnGoodsNum")
    ResponseEntity<Message> returnGoodsNum(@RequestParam("goodsId") Long goodsId,
                                           @RequestParam("num") Long num,
                                           @RequestParam(value = "specsId", required = false) Long specsId);

    @PostMapping("facade/merchant/operatorMerchantAccount")
    ResponseEntity<Boolean> operatorMerchantAccount(@RequestBody OperatorMerchantAccountParam param);


    @GetMapping("facade/merchant/getGoodsInfoById")
    ResponseEntity<MerchantGoodsInfoDTO> getMerchantGoodsById(@RequestParam("goodsId") Long goodsId);

    @GetMapping("facade/merchant/getMerchantInfoSimpleInfo")
    ResponseEntity<MerchantInfoSimpleVO> getMerchantInfoSimpleInfo(@RequestParam("goodsId") Long goodsId);

    /**
     * num is an Integer here while returnGoodsNum takes a Long, so a caller passing the same count
     * to both must convert it.
     */
    @GetMapping("facade/merchant/subOrderNum")
    ResponseEntity<Boolean> subOrderNum(@RequestParam("goodsId") Long goodsId,
                                        @RequestParam("num") Integer num);

    @GetMapping("facade/merchant/checkGoodsStatus")
    ResponseEntity<Message> checkGoodsStatus(@RequestParam("goodsId") Long goodsId,
                                             @RequestParam("num") Integer num,
                                             @RequestParam("userId") Long userId);

    /**
     * Unlike the other lookups, this one combines goodsId, an optional specsId and the isVip flag
     * in a single query.
     */
    @GetMapping("facade/merchant/earnings/getCommission")
    ResponseEntity<GoodsCommissionDTO> getCommission(@RequestParam("goodsId") Long goodsId,
                                                     @RequestParam(value = "specsId", required = false) Long specsId,
                                                     @RequestParam("isVip") Boolean isVip);

    /**
     * 确认付款后事件处理
     */
    @PostMapping("facade/merchant/goods/afterOrderPaySuccess")
    void afterOrderPaySuccess(@RequestBody AfterOrderPaySuccessParam param);
}
