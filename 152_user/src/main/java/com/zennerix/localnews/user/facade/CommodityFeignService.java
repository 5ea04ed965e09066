/*
 * Feign client that fetches brief goods information from the fossicker-commodity service, with
 * CommodityFallbackFactory supplying the result when the call fails.
 */
package com.zennerix.localnews.user.facade;

import com.zennerix.localnews.user.dto.CommodityGoodsDTO;
import com.zennerix.localnews.user.facade.fallback.CommodityFallbackFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;

@Api(tags = "4-53 [内部]商品信息服务")
@FeignClient(value = "fossicker-commodity", fallbackFactory = CommodityFallbackFactory.class, primary = false)
public interface CommodityFeignService {
	
	/**
	 * id carries no annotation, so Spring Cloud OpenFeign's contract encodes it as the request
	 * body and not as a query parameter.
	 */
	@ApiOperation(value = "4-53-06 [内部]获取商品简略信息")
	@RequestMapping(value = "/facade/commodity/info/simple")
	ResponseEntity<CommodityGoodsDTO> getBriefGoodsById(String id);
}
