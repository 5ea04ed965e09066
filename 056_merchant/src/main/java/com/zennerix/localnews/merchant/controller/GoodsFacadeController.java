/*
 * Groups internal goods endpoints under facade/merchant/goods: fetching the current activity item
 * for an area, running post-payment processing for a merchant order, and loading a goods item
 * together with its merchant. Each handler delegates straight to one collaborator. The final
 * fields are supplied through the Lombok-generated constructor that Spring uses for injection.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.dto.GoodsInfoAndUserIdDTO;
import com.zennerix.localnews.merchant.domain.MerchantGoodsMapper;
import com.zennerix.localnews.merchant.dto.goods.ActivityGoodsDTO;
import com.zennerix.localnews.merchant.param.order.AfterOrderPaySuccessParam;
import com.zennerix.localnews.merchant.service.goods.MemberDayGoodsService;
import com.zennerix.localnews.merchant.service.order.MerchantOrderInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品内部接口
 * ClassName:GoodsFacadeController
 */
@Api(tags = "11-93 [内部接口] 商品相关相关接口")
@RequestMapping("facade/merchant/goods")
@RestController
@AllArgsConstructor
public class GoodsFacadeController {

    private static final Logger log = LoggerFactory.getLogger(GoodsFacadeController.class);

    private final MemberDayGoodsService memberDayGoodsService;

    private final MerchantOrderInfoService merchantOrderInfoService;

    private final MerchantGoodsMapper merchantGoodsMapper;

    @ApiOperation("11-93-01 获取最新的活动商品，优先展示5折会员日商品，如果不存在则展示优惠团购商品，如果都不存在则返回null")
    @GetMapping("activity/info")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "areaCode", value = "地区编码", required = true)
    })
    public ResponseEntity<ActivityGoodsDTO> getActivityGoodsInfo(@RequestParam("areaCode") String areaCode) {
        // The service result is wrapped as it is, so when no activity goods exist the caller gets
        // a 200 with an empty body rather than a 404.
        return ResponseEntity.ok(memberDayGoodsService.getLatestActivityGoods(areaCode));
    }


    /**
     * 下单支付成功之后
     */
    @ApiOperation("11-93-02 商家商品下单支付成功之后的处理")
    @PostMapping("afterOrderPaySuccess")
    public void afterOrderPaySuccess(@RequestBody AfterOrderPaySuccessParam param){
        // The handler returns void, so a successful call answers with an empty 200, and any
        // exception thrown by the order service surfaces as an error response instead.
        merchantOrderInfoService.afterOrderPaySuccess(param);
    }

    @ApiOperation("11-93-03 根据商品id获取商品及其商家信息")
    @GetMapping("getMerchantGoodsById")
    public ResponseEntity<GoodsInfoAndUserIdDTO> getMerchantGoodsById(@RequestParam("goodsId") Long goodsId) {
        // Reads through the persistence mapper directly. If the mapper returns null for an unknown
        // id, the caller receives a 200 with an empty body.
        return ResponseEntity.ok(merchantGoodsMapper.getGoodsInfoAndMerchant(goodsId));
    }

}
