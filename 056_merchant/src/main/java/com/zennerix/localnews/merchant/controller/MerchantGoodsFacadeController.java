/*
 * Internal HTTP endpoints used when the mall places orders for merchant goods. They read
 * commission rate settings, check whether a quantity can be bought, take and return stock, fetch
 * goods and merchant summaries by goods id, and post order money to the boss account. Taking and
 * returning stock share GoodsService.stockGoods, and the sign of the quantity gives the direction:
 * positive deducts on an order, negative puts stock back.
 */
package com.zennerix.localnews.merchant.controller;

import com.zennerix.localnews.merchant.common.properties.MerchantGoodsRateProperties;
import com.zennerix.localnews.merchant.dto.goods.MerchantGoodsInfoDTO;
import com.zennerix.localnews.merchant.model.dto.OperatorMerchantAccountDTO;
import com.zennerix.localnews.merchant.service.account.boss.BossAccountActionService;
import com.zennerix.localnews.merchant.service.account.boss.handle.BossAccountContext;
import com.zennerix.localnews.merchant.service.goods.GoodsService;
import com.zennerix.localnews.merchant.vo.MerchantInfoSimpleVO;
import com.zennerix.newidea.component.vo.Message;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 内部接口-商城下单用到的商家商品、库存与商家账户
 */
@Api(tags = "11-92 [内部接口] 商家商品下单相关接口")
@RequestMapping("facade/merchant")
@RestController
@AllArgsConstructor
public class MerchantGoodsFacadeController {

    private final GoodsService goodsService;

    private final MerchantGoodsRateProperties merchantGoodsRateProperties;

    private final BossAccountActionService bossAccountActionService;

    @ApiOperation("11-92-01 商家商品的分佣比例配置")
    @GetMapping("getMerchantGoodsRateProperties")
    public ResponseEntity<MerchantGoodsRateProperties> getMerchantGoodsRate() {
        // Returns the bound properties bean itself, so the caller receives its values as they
        // stand when the response is serialized.
        return ResponseEntity.ok(merchantGoodsRateProperties);
    }

    @ApiOperation(value = "11-92-02 还回商品库存", notes = "还回的数量以负数提交")
    @GetMapping("returnGoodsNum")
    public ResponseEntity<Message> returnGoodsNum(@RequestParam("goodsId") Long goodsId,
                                                  @RequestParam("num") Long num,
                                                  @RequestParam(value = "specsId", required = false) Long specsId) {
        // num arrives as a Long and is narrowed with intValue, which keeps only the low 32 bits
        // (4294967295 becomes -1). specsId is optional and is null when absent. The service result
        // is wrapped in a Message.
        return ResponseEntity.ok(Message.build(goodsService.stockGoods(goodsId, specsId, num.intValue())));
    }

    @ApiOperation("11-92-03 商城订单记入商家老板账户")
    @PostMapping("operatorMerchantAccount")
    public ResponseEntity<Boolean> operatorMerchantAccount(@RequestBody OperatorMerchantAccountDTO param) {
        // Creates a fresh context per request, so no state carries over between account calls.
        BossAccountContext context = new BossAccountContext();
        // Copies only properties whose names match and whose types are assignable; others are
        // skipped silently, so renaming a field on either class stops it from reaching the account
        // handlers.
        BeanUtils.copyProperties(param, context);
        // Only the success flag of the manager's Message is returned; any message text from the
        // handler is dropped.
        return ResponseEntity.ok(bossAccountActionService.bossAccountActionLogic(context).isSuccess());
    }

    @ApiOperation("11-92-04 根据商品id获取商品信息")
    @GetMapping("getGoodsInfoById")
    public ResponseEntity<MerchantGoodsInfoDTO> getMerchantGoodsById(@RequestParam("goodsId") Long goodsId) {
        return ResponseEntity.ok(goodsService.getByGoodsId(goodsId, null));
    }

    @ApiOperation("11-92-05 根据商品id获取商户简单信息")
    @GetMapping("getMerchantInfoSimpleInfo")
    public ResponseEntity<MerchantInfoSimpleVO> getMerchantInfoSimpleInfo(@RequestParam("goodsId") Long goodsId) {
        return ResponseEntity.ok(goodsService.getSimpleMerchantInfoByGoodsId(goodsId));
    }

    @ApiOperation(value = "11-92-06 下单扣减商品库存", notes = "扣减的数量以正数提交")
    @GetMapping("subOrderNum")
    public ResponseEntity<Boolean> subOrderNum(@RequestParam("goodsId") Long goodsId, @RequestParam("num") Integer num) {
        // Passes null for specsId, so this endpoint cannot deduct a specific spec the way
        // returnGoodsNum can return one; the Boolean result is returned unwrapped.
        return ResponseEntity.ok(goodsService.stockGoods(goodsId, null, num));
    }

    @ApiOperation("11-92-07 检查商品能否按数量购买")
    @GetMapping("checkGoodsStatus")
    public ResponseEntity<Message> checkGoodsStatus(@RequestParam("goodsId") Long goodsId,
                                                    @RequestParam("num") Integer num,
                                                    @RequestParam("userId") Long userId) {
        // Also passes a null spec id; whether the goods can be bought for this user and quantity
        // is told by the returned Message, not by the HTTP status.
        return ResponseEntity.ok(goodsService.checkGoodsStatus(goodsId, null, num, userId));
    }
}
