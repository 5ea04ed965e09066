/*
 * Declares a declarative HTTP client for the fossicker-commodity service, covering commission and
 * coupon-price lookups. Spring Cloud OpenFeign generates the implementation, turning each method
 * call into a GET with its arguments sent as query parameters. Both methods return the shared
 * ResponseJson wrapper, so callers unwrap the payload themselves. When a call fails and Feign's
 * fallback support is active, the proxy delegates to the object built by
 * CommodityCommissionFallbackFacotry.
 */
package com.zennerix.localnews.market.facade;

import com.zennerix.localnews.market.dto.CommissionPlatformFacadeDTO;
import com.zennerix.localnews.market.facade.fallback.CommodityCommissionFallbackFacotry;
import com.zennerix.newidea.component.vo.ResponseJson;

import java.math.BigDecimal;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * primary = false keeps this proxy from being marked as the primary bean of its type.
 */
@FeignClient(value = "fossicker-commodity", fallbackFactory = CommodityCommissionFallbackFacotry.class, primary = false)
public interface CommodityCommissionFeignService {

    /**
     * All nine arguments are sent as required query parameters, and the BigDecimal amounts travel
     * in their text form.
     */
    @GetMapping("facade/commodity/commission/getPlatformCommission")
    ResponseJson<CommissionPlatformFacadeDTO> getPlatformCommission(@RequestParam("goodsId") Long goodsId,
                                                                           @RequestParam("commissionPrice") BigDecimal commissionPrice,
                                                                           @RequestParam("payPrice") BigDecimal payPrice,
                                                                           @RequestParam("goodsNum") Long goodsNum,
                                                                           @RequestParam("purchaseBySelf") Boolean purchaseBySelf,
                                                                           @RequestParam("userId") Long userId,
                                                                           @RequestParam("vip") Boolean vip,
                                                                           @RequestParam("superiorUserId") Long superiorUserId,
                                                                           @RequestParam("srcApp") String srcApp);

    @GetMapping("facade/commodity/commission/getCouponPrice")
    ResponseJson<Double> getCouponPrice(@RequestParam("goodsId") Long goodsId);
}
