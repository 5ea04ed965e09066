/*
 * Exposes an internal HTTP endpoint under facade/merchant/earnings that returns a goods item's
 * commission. The controller only binds the request parameters and hands them to the goods
 * service, wrapping whatever it returns in a 200 response.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.dto.earnings.GoodsCommissionDTO;
import com.zennerix.localnews.merchant.service.goods.GoodsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
 * 内部接口-商户端收益
 */
@Api(tags = "11-94 [内部接口] 商品收益相关接口")
@RequestMapping("facade/merchant/earnings")
@RestController
public class EarningsFacadeController {


    private static final Logger log = LoggerFactory.getLogger(EarningsFacadeController.class);

    @Autowired
    private GoodsService goodsService;

    /**
     * 根据商品id获取商品的佣金
     */
    @ApiOperation(value = "11-94-01 根据商品id获取商品的佣金", notes = "根据商品id获取商品的佣金", nickname = "王小明")
    @GetMapping("getCommission")
    @ApiImplicitParams({
            // These annotations only feed the Swagger documentation; the actual binding comes from
            // the @RequestParam declarations on the method, where specsId is optional and goodsId
            // and isVip are required.
            @ApiImplicitParam(name = "goodsId", value = "商品id", required = true),
            @ApiImplicitParam(name = "goodsId", value = "商品id", required = true),
            @ApiImplicitParam(name = "isVip", value = "是否是vip 0 否 1是", required = true)
    })
    public ResponseEntity<GoodsCommissionDTO> getCommission(@RequestParam(value = "goodsId") Long goodsId,
                                                            @RequestParam(value = "specsId", required = false) Long specsId,
                                                            @RequestParam("isVip") Boolean isVip) {
        // Spring rejects a request missing goodsId or isVip before this runs, and specsId arrives
        // as null when omitted. Spring's boolean conversion accepts 1 and 0 as well as true and
        // false for isVip, so the documented 0/1 values bind correctly.
        return ResponseEntity.ok(goodsService.getCommission(goodsId, specsId, isVip));
    }

}
