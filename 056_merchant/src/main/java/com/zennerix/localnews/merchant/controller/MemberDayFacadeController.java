/*
 * Provides one internal endpoint under facade/merchant/memberDay that reports how many stores take
 * part in the half-price member day for a given goods item, delegating the count to the goods
 * service.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.service.goods.GoodsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 内部接口-五折会员日相关接口
 */
@Api(tags = "11-95 [内部接口] 五折会员日相关接口")
@RequestMapping("facade/merchant/memberDay")
@RestController
public class MemberDayFacadeController {

    private static final Logger log = LoggerFactory.getLogger(MemberDayFacadeController.class);

    @Autowired
    private GoodsService goodsService;

    /**
     * 根据商品id获取五折会员日门店数
     */
    @ApiOperation(value = "11-95-01 获取五折会员日门店数", notes = "获取五折会员日门店数")
    @GetMapping("getStoreNum")
    public ResponseEntity<Integer> getStoreNum(@RequestParam(value = "goodsId") Long goodsId) {
        // The Integer from the service is returned unchanged. Because goodsId is required, a
        // request without it fails binding and never reaches the service.
        return ResponseEntity.ok(goodsService.getStoreNum(goodsId));
    }

}
